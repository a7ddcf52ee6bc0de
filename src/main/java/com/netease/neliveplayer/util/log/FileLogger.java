/*
 * Static logger that writes to logcat, to one file per init call, and to an optional app callback.
 * Each call records the time and thread id on the caller's thread. A single-thread executor then
 * prints the message to logcat and, if the level meets minLevel and a directory is set, appends a
 * timestamped line to the file. The callback runs on the caller's thread with the same level
 * filter. init should run first to set the directory, threshold and file name, and silence later
 * raises the threshold to stop file and callback output.
 */
package com.netease.neliveplayer.util.log;

import android.text.TextUtils;
import android.util.Log;

import com.netease.neliveplayer.PlayerHooks;
import com.netease.neliveplayer.util.storage.StorageManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileLogger {

    /**
     * Atomic because callers set it while the executor thread reads it.
     */
    private static AtomicInteger minLevel;
    private static String logDir;
    private static boolean callbackEnabled;
    private static String logFileName;
    private static boolean enabled;
    private final static DateFormat timeFormat;
    private final static DateFormat fileNameFormat;
    /**
     * One worker thread keeps file writes in call order and lets timeFormat, which is not
     * thread-safe, be used without locking.
     */
    private final static Executor executor;

    static {
        minLevel = new AtomicInteger(Log.DEBUG);
        callbackEnabled = true;
        enabled = true;
        timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
        fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        executor = Executors.newSingleThreadExecutor();
    }

    public static void init(String dir, int level) {
        logDir = dir;
        minLevel.set(level);
        // Names the file by the current time to the second, so each init starts a new file unless
        // two run within the same second.
        logFileName = fileNameFormat.format(new Date()) + ".log";
    }

    public static void error(String tag, String message) {
        errorWithThrowable(tag, message, null);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        log(Log.ERROR, tag, message, throwable);
    }

    public static void warnWithThrowable(String tag, String message, Throwable throwable) {
        log(Log.WARN, tag, message, throwable);
    }

    private static void log(final int level, final String tag, final String message, final Throwable throwable) {
        // Captured before the hand-off so entries show the caller's time and thread, not the
        // executor's.
        final long time = System.currentTimeMillis();
        final long threadId = Thread.currentThread().getId();
        if (enabled) {
            executor.execute(new Runnable() {
                public void run() {
                    final String format = timeFormat.format(new Date(time));
                    // Logcat gets every message whatever minLevel is; with no throwable the stack
                    // string is empty.
                    Log.println(level, tag, threadId + "/" + message + "\n" + Log.getStackTraceString(throwable));
                    // Android levels run from VERBOSE 2 to ASSERT 7: with minLevel DEBUG (3), a
                    // WARN (5) message is written and a VERBOSE (2) one is not.
                    if (minLevel.intValue() <= level) {
                        if (!TextUtils.isEmpty(logDir)) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(format);
                            sb.append(": ");
                            sb.append(tag);
                            sb.append(": ");
                            sb.append(message);
                            sb.append("\n");
                            if (throwable != null) {
                                sb.append(Log.getStackTraceString(throwable));
                                sb.append("\n");
                            }
                            appendToFile(sb.toString(), FileLogger.getLogFilePath());
                        }
                    }
                }
            });
        }
        // Not gated by enabled, and runs synchronously, so it may fire before the queued file
        // write has happened.
        if (callbackEnabled && PlayerHooks.getLogCallback() != null) {
            if (minLevel.intValue() <= level) {
                if (PlayerHooks.getLogCallback() != null) {
                    PlayerHooks.getLogCallback().onLog(level, tag, message);
                }
            }
        }
    }

    public static void silence() {
        // ASSERT (7) is above ERROR (6), the highest level these methods use, so file writes and
        // callbacks stop while logcat output continues.
        minLevel.set(Log.ASSERT);
    }

    /**
     * Returns false for an empty message or path, or when the write throws.
     */
    private static boolean appendToFile(String message, String filePath) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        StorageManager.getInstance().checkStorage();
        // Opened in append mode and closed after every message, also when writing fails.
        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(filePath, true))) {
            bufferedWriter.write(message);
            bufferedWriter.flush();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Needs a non-null directory from init. It recreates the directory if it was removed, and adds
     * a slash only when one is missing.
     */
    public static String getLogFilePath() {
        File file = new File(logDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return logDir + (logDir.endsWith("/") ? "" : "/") + logFileName;
    }


    public static void info(String tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    public static void verbose(String tag, String message) {
        log(Log.VERBOSE, tag, message, null);
    }

    public static void debug(String tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public static void warn(String tag, String message) {
        log(Log.WARN, tag, message, null);
    }

}
