/*
 * Writes log messages to logcat through android.util.Log and keeps one LoggerSettings per tag.
 * settingsFor picks the tag that later messages go under. withTagAndMethodCount overrides the tag
 * and the frame count for the next message only, because log clears both after reading them. Each
 * message is built as one text: the optional thread name, up to the method count of caller frames,
 * the message, and any throwable's stack trace. json pretty-prints its input before logging it at
 * debug level.
 */
package com.dorletor.app.android.logger;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The Printer behind Logger: logcat output under a tag, with the calling methods and the thread
 * as the tag's settings say; nothing at all for a tag whose level is NONE.
 */
final class PrettyPrinter implements Printer {
    private static final String DEFAULT_TAG = "PRETTYLOGGER";

    private final Map<String, LoggerSettings> settings = new HashMap<>();
    private String currentTag;
    /**
     * -1 means no override, and log then uses the tag's configured method count.
     */
    private int currentMethodCount = -1;
    private String lastTag = DEFAULT_TAG;

    @Override
    public synchronized LoggerSettings settingsFor(String tag) {
        // The tag last set up is the one later messages go under.
        lastTag = tag;
        return lookup(tag);
    }

    /**
     * Creates and stores default settings for a tag not seen before, so every tag used gets an
     * entry; both callers are synchronized.
     */
    private LoggerSettings lookup(String tag) {
        LoggerSettings s = settings.get(tag);
        if (s == null) {
            s = new LoggerSettings();
            settings.put(tag, s);
        }
        return s;
    }

    @Override
    public Printer withTagAndMethodCount(String tag, int methodCount) {
        currentTag = tag;
        currentMethodCount = methodCount;
        return this;
    }

    @Override
    public void debug(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void error(Throwable throwable, String message, Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(Log.ASSERT, null, message, args);
    }

    @Override
    public void verbose(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    @Override
    public void trace(String message, Object... args) {
        // The new Throwable exists only for its stack trace, which log appends, so trace logs the
        // current call path at VERBOSE.
        log(Log.VERBOSE, new Throwable("trace"), message, args);
    }

    @Override
    public void json(String json) {
        if (TextUtils.isEmpty(json)) {
            debug("Empty/Null json content");
            return;
        }
        try {
            String text = json.trim();
            // After trimming, a leading '[' means a JSONArray and anything else a JSONObject;
            // toString(2) indents by two spaces, and a parse failure is logged through error with
            // the exception.
            debug(text.startsWith("[") ? new JSONArray(text).toString(2) : new JSONObject(text).toString(2));
        } catch (JSONException e) {
            error(e, "Invalid Json");
        }
    }

    @Override
    public void xml(String xml) {
        debug(xml);
    }

    private synchronized void log(int priority, Throwable throwable, String message, Object... args) {
        String tag = currentTag != null ? currentTag : lastTag;
        LoggerSettings s = lookup(tag);
        int methodCount = currentMethodCount >= 0 ? currentMethodCount : s.getMethodCount();
        // The overrides are cleared before the NONE check, so a suppressed message does not leave
        // them for the next call.
        currentTag = null;
        currentMethodCount = -1;
        if (s.getLogLevel() == LogLevel.NONE) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (s.isShowThreadInfo()) {
            text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int start = callerIndex(trace);
        // Prints at most methodCount frames from the first caller frame; for example, start 5 with
        // methodCount 2 prints frames 5 and 6.
        for (int i = start; i < trace.length && i < start + methodCount; i++) {
            text.append(trace[i].getClassName()).append('.').append(trace[i].getMethodName())
                    .append(" (").append(trace[i].getFileName()).append(':').append(trace[i].getLineNumber()).append(")\n");
        }
        // String.format runs only when arguments are given, so a message containing '%' with no
        // arguments is printed unchanged.
        text.append(message == null ? "null" : (args == null || args.length == 0 ? message : String.format(message, args)));
        if (throwable != null) {
            text.append(" : ").append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, tag, text.toString());
    }

    /** Index of the first frame outside the logger. */
    private static int callerIndex(StackTraceElement[] trace) {
        // Skips the first two frames, then any frame whose class is PrettyPrinter or Logger.
        for (int i = 2; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (!name.equals(PrettyPrinter.class.getName()) && !name.equals(Logger.class.getName())) {
                return i;
            }
        }
        // If no frame lies outside the logger, the length is returned and the frame loop prints
        // nothing.
        return trace.length;
    }
}
