/*
 * Part of the backend stand-in: the endpoints of the home dashboard, the Me tab and its settings and profile screens, each answered from the store in the shape of the app's beans.
 * The version that /app/newversion.do offers may name its package file ("apk"): the stand-in is then its
 * file host too, and fills the version's downUrl, fileSize and (unless the data gives one) md5code; an
 * "apkRate" serves the file at that many bytes a second.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(ApiServer s) {
        JsonObject version = s.store.getAsJsonObject("version");
        if (version != null && version.has("apk")) {
            try {
                byte[] apk = Files.readAllBytes(Paths.get(version.get("apk").getAsString()));
                version.addProperty("downUrl", s.url() + "/app/file/get.do?fileId=" + (version.has("apkRate")
                        ? s.saveFile(apk, version.get("apkRate").getAsInt()) : s.saveFile(apk)));
                version.addProperty("fileSize", apk.length);
                if (!version.has("md5code")) {
                    version.addProperty("md5code", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
