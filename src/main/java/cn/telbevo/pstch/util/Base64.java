/*
 * Static helpers over Apache Commons Codec Base64 that convert strings or byte arrays to Base64
 * text and back. Each call creates a new codec object.
 */
package cn.telbevo.pstch.util;

/**
 * 描述： base64 编解码工具类
 */
public class Base64 {

    public static String encode(String str) {
        org.apache.commons.codec.binary.Base64 encoder = new org.apache.commons.codec.binary.Base64();
        byte[] encoderByte;
        // getBytes and new String use the platform default charset, and a null str throws
        // NullPointerException.
        encoderByte = encoder.encode(str.getBytes());
        return new String(encoderByte);
    }

    public static String encode(byte[] requestbyte) {
        org.apache.commons.codec.binary.Base64 encoder = new org.apache.commons.codec.binary.Base64();
        byte[] encodeBytes;
        encodeBytes = encoder.encode(requestbyte);
        return new String(encodeBytes);
    }

    public static String decode(String str) {
        org.apache.commons.codec.binary.Base64 decoder = new org.apache.commons.codec.binary.Base64();
        byte[] decoderByte;
        decoderByte = decoder.decode(str.getBytes());
        // The decoded bytes are read as text, so the result is readable only when they were text
        // in that charset.
        return new String(decoderByte);
    }
}
