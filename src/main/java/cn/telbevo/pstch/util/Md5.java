/*
 * Each public method takes a fresh MessageDigest from newDigest and formats the 16-byte result
 * with toHex; no digest is shared, so calls on different threads don't interfere. getMD5 hashes
 * the UTF-8 bytes of the text, so the result doesn't depend on the device's default charset.
 */
package cn.telbevo.pstch.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class Md5 {

    public static String getMD5(String text) {
        MessageDigest digest = newDigest();
        return toHex(digest.digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /**
     * True when the file's digest equals md5 (case ignored); false when it cannot be read.
     */
    public static boolean checkFileMD5(File file, String md5) {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Reads in 8 KB chunks, so a large file is hashed without loading it all into memory.
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        // A null md5 gives false, since equalsIgnoreCase(null) returns false.
        return toHex(digest.digest()).equalsIgnoreCase(md5);
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must support MD5, so this is not expected; it is rethrown unchecked
            // so callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // & 0xff turns a negative byte into 0–255 and %02x pads it to two digits, e.g. byte -1
            // gives "ff" and 5 gives "05".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
