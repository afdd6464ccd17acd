// Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer). The real library
// serves a url through a local proxy that caches what it streams. Here there is no proxy:
// getProxyUrl answers the cached file's uri once the file is complete, and otherwise the url
// itself, while a background download fills the cache and reports its progress to the url's
// listeners on the main thread.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class HttpProxyCacheServer {
    private final File cacheDirectory;
    private final FileNameGenerator fileNameGenerator;
    private final Map<String, Set<CacheListener>> listeners = new HashMap<>();
    private final Set<String> downloading = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpProxyCacheServer(Builder builder) {
        cacheDirectory = builder.cacheDirectory;
        fileNameGenerator = builder.fileNameGenerator;
    }

    public synchronized void registerCacheListener(CacheListener listener, String url) {
        Set<CacheListener> set = listeners.get(url);
        if (set == null) {
            set = new CopyOnWriteArraySet<>();
            listeners.put(url, set);
        }
        set.add(listener);
    }

    /**
     * Unlike the library, which answers a local proxy address while the file is incomplete and
     * fetches only as the player reads it, this stub gives back the url itself and starts its own
     * download; a complete file also reports 100 to the url's listeners here, which the library's
     * getProxyUrl does not.
     */
    public String getProxyUrl(String url) {
        File file = new File(cacheDirectory, fileNameGenerator.generate(url));
        if (file.exists()) {
            notifyListeners(file, url, 100);
            return Uri.fromFile(file).toString();
        }
        synchronized (this) {
            if (downloading.add(url)) {
                new Thread(() -> download(url, file), "videocache").start();
            }
        }
        return url;
    }

    private void download(String url, File file) {
        File part = new File(file.getPath() + ".download");
        try {
            cacheDirectory.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long length = connection.getContentLength();
            long done = 0;
            int percent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (length > 0 && (int) (done * 100 / length) != percent) {
                        percent = (int) (done * 100 / length);
                        notifyListeners(part, url, percent);
                    }
                }
            }
            if (part.renameTo(file)) {
                notifyListeners(file, url, 100);
            }
        } catch (Exception e) {
            Log.w("videocache", "caching " + url + " failed", e);
            part.delete();
        } finally {
            synchronized (this) {
                downloading.remove(url);
            }
        }
    }

    private synchronized void notifyListeners(File file, String url, int percents) {
        Set<CacheListener> set = listeners.get(url);
        if (set != null) {
            for (CacheListener listener : set) {
                mainHandler.post(() -> listener.onCacheAvailable(file, url, percents));
            }
        }
    }

    public static class Builder {
        private File cacheDirectory;
        private FileNameGenerator fileNameGenerator = Builder::md5;

        public Builder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }

        /**
         * Gives only the 32-hex-digit digest, whereas the library's default generator also appends
         * the url's file extension.
         */
        private static String md5(String url) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
                return String.format("%032x", new BigInteger(1, digest));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
