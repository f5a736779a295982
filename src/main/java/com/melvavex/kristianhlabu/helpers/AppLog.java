/*
 * Writes to the Android log under one fixed tag and prefixes each message with the thread id and
 * the calling Class.method, which it finds by walking the stack. Each level method formats its
 * arguments through buildMessage using Locale.US, and logTiming adds the milliseconds elapsed
 * since the class was loaded.
 */
package com.melvavex.kristianhlabu.helpers;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

public class AppLog {

    private static String TAG = "KristianHlaBu";

    /**
     * DEBUG is read once, when the class loads, so later changes to the log level don't update it.
     */
    public static final boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);
    private static long sStartTime = System.currentTimeMillis();

    private static String buildMessage(String format, Object... args) {
        String msg = format;
        if (args != null) {
            try {
                // A call with no arguments still passes an empty array rather than null, so the
                // format string is always parsed, and a stray % sign lands in the catch below.
                msg = String.format(Locale.US, format, args);
            } catch (IllegalFormatException ife) {
                // wtf is called with a valid format string, so it reports the bad format without
                // falling back into this catch.
                wtf(
                        "IllegalFormatException: formatString='%s' numArgs=%d",
                        format,
                        args.length
                );
                msg += " (An error occurred while formatting the message.)";
            }
        }
        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        String caller = "<unknown>";
        // Walk up the stack looking for the first caller outside of AppLog.
        // It will be at least two frames up, so start there.
        for (int i = 2; i < trace.length; i++) {
            String callingClass = trace[i].getClassName();
            if (!callingClass.equals(AppLog.class.getName())) {
                callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
                callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);

                caller = callingClass + "." + trace[i].getMethodName();
                break;
            }
        }
        return String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), caller, msg);
    }

    public static void v(String format, Object... args) {
        Log.v(TAG, buildMessage(format, args));
    }

    /**
     * Logs a debugging message.
     *
     * @param format Format string
     * @param args   Format arguments
     */
    public static void d(String format, Object... args) {
        Log.d(TAG, buildMessage(format, args));
    }

    /**
     * Logs an error message.
     *
     * @param format Format string
     * @param args   Format arguments
     */
    public static void e(String format, Object... args) {
        Log.e(TAG, buildMessage(format, args));
    }

    /**
     * Logs "What a Terrible Failure"
     */
    public static void wtf(String format, Object... args) {
        Log.e(TAG, buildMessage(format, args));
        // The message is built and written twice: once at error level and once as wtf.
        Log.wtf(TAG, buildMessage(format, args));
    }

    public static void w(String format, Object... args) {
        Log.w(TAG, buildMessage(format, args));
    }

    public static void logTiming(String format, Object... args) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            String msg = format;
            if (args != null) msg = String.format(Locale.US, format, args);
            long now = System.currentTimeMillis();
            long elapsed = now - sStartTime;
            // %4d pads the number to four characters, so 42 ms elapsed prints as "  42ms: msg".
            v("%4dms: %s", elapsed, msg);
        }
    }
}
