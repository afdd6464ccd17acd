// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog.Xlog), whose appender is native code. This
// one writes plain text lines to <logDir>/<prefix>_<yyyyMMdd>.xlog, buffered as the async mode
// is, and flushed when the appender closes. The two native library names that the app loads
// (c++_shared, marsxlog) are tiny shared objects that the build compiles into target/native.
package com.tencent.mars.xlog;

import android.os.Process;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int AppednerModeAsync = 0;

    private static boolean consoleOpen;
    private static int minLevel;
    private static Writer writer;

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    /**
     * cacheDir, cacheDays and pubKey serve the native appender's memory-mapped cache and its
     * encryption; this one writes plain text straight into logDir.
     */
    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir,
                                                 String prefix, int cacheDays, String pubKey) {
        close();
        minLevel = level;
        File dir = new File(logDir);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        try {
            writer = new BufferedWriter(new FileWriter(new File(dir, prefix + "_" + day + ".xlog"), true));
        } catch (IOException e) {
            android.util.Log.e("Xlog", "appenderOpen " + logDir, e);
        }
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (level < minLevel) {
            return;
        }
        if (consoleOpen) {
            android.util.Log.println(level + android.util.Log.VERBOSE, tag, msg);
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        write("[" + "VDIWE".charAt(level) + "][" + time + "][" + Process.myPid() + ", "
                + Thread.currentThread().getId() + "][" + tag + "] " + msg + "\n");
    }

    private static synchronized void write(String line) {
        if (writer == null) {
            return;
        }
        try {
            writer.write(line);
        } catch (IOException e) {
            android.util.Log.e("Xlog", "write", e);
        }
    }

    @Override
    public void appenderClose() {
        close();
    }

    private static synchronized void close() {
        if (writer == null) {
            return;
        }
        try {
            writer.close();
        } catch (IOException e) {
            android.util.Log.e("Xlog", "close", e);
        }
        writer = null;
    }
}
