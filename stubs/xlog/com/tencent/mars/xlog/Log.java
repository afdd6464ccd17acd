// Stand-in for Tencent Mars xlog's Java front (com.tencent.mars.xlog.Log): each line goes to the
// implementation given to setLogImp (the stand-in Xlog, which writes the log file), or to the
// Android log while none is set.
package com.tencent.mars.xlog;

public class Log {

    public interface LogImp {
        void log(int level, String tag, String msg);

        void appenderClose();
    }

    private static LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    /** Closes the open appender, which flushes its file. */
    public static void appenderClose() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }

    public static void d(String tag, String format, Object... args) {
        log(Xlog.LEVEL_DEBUG, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        log(Xlog.LEVEL_INFO, tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        log(Xlog.LEVEL_WARNING, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        log(Xlog.LEVEL_ERROR, tag, format, args);
    }

    private static void log(int level, String tag, String format, Object[] args) {
        String msg = args.length == 0 ? format : String.format(format, args);
        if (logImp != null) {
            logImp.log(level, tag, msg);
        } else {
            android.util.Log.println(level + android.util.Log.VERBOSE, tag, msg);
        }
    }
}
