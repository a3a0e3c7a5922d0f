package com.dorletor.app.android.logger;

/**
 * @description 日志log输出
 */
public final class Logger {

    /**
     * Static-only helper. Every call goes through the single shared PRINTER below.
     */
    private Logger() { // Empty constructor is not public
    }

    private static final int DEFAULT_METHOD_COUNT = 2;
    private static final String TAG = "PRETTYLOGGER"; //其余日志格式TAG，控制台统一识别.
    private static final Printer PRINTER = new PrettyPrinter();

    /**
     * 使用TAG="PRETTYLOGGER"默认方式获取设置
     */
    public static LoggerSettings defaultSettings() {
        // Settings are looked up per tag, so changing the returned object affects every later log
        // made under that tag.
        return PRINTER.settingsFor(TAG);
    }

    /**
     * 通过TAG参数获取设置
     */
    public static LoggerSettings settingsFor(String tag) {
        return PRINTER.settingsFor(tag);
    }

    /**
     * Prints default message with 2 methods
     *
     * @param tag Custom tag for each specific log message
     */
    public static Printer withTag(String tag) {
        // A tag given here always uses the default count of 2 stack methods.
        return PRINTER.withTagAndMethodCount(tag, DEFAULT_METHOD_COUNT);
    }

    /**
     * Prints default message with passed methodCount and default tag.
     * MethodCount代表逻辑栈的数量，默认是2.
     * @param methodCount Number of method starting from top "android.util.Log" line till the last method calling this method
     */
    public static Printer withMethodCount(int methodCount) {
        // A null tag leaves the choice of tag to the printer.
        return PRINTER.withTagAndMethodCount(null, methodCount);
    }

    /**
     * Prints default message with passed tag and methodCount
     * @param tag         Custom tag for each specific log message
     * @param methodCount Number of method starting from top "android.util.Log" line till the last method calling this method
     */
    public static Printer withTagAndMethodCount(String tag, int methodCount) {
        return PRINTER.withTagAndMethodCount(tag, methodCount);
    }

    /**
     * Prints a debug message
     *
     * @param message Message to print
     * @param args    Supports formatting like {@link String#format(String, Object...)}, it also omits null arguments.
     */
    public static void debug(String message, Object... args) {
        // Each level method only forwards to PRINTER. Output format and filtering depend on the
        // settings of the tag in use.
        PRINTER.debug(message, args);
    }
    public static void info(String message, Object... args) {
        PRINTER.info(message, args);
    }

    /**
     * Settings of a tag, chained as tag(t).methodCount(n).logLevel(level).
     */
    public static LoggerSettings tag(String tag) {
        return PRINTER.settingsFor(tag);
    }

    public static void d(String message, Object... args) {
        debug(message, args);
    }

    public static void log(String message, Object... args) {
        debug(message, args);
    }

    public static void i(String message, Object... args) {
        info(message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        error(throwable, message, args);
    }

    public static void e(String message, Object... args) {
        error(null, message, args);
    }

    public static void error(String message, Object... args) {
        error(null, message, args);
    }
    public static void error(Throwable throwable, String message, Object... args) {
        PRINTER.error(throwable, message, args);
    }

    public static void warn(String message, Object... args) {
        PRINTER.warn(message, args);
    }

    public static void wtf(String message, Object... args) {
        PRINTER.wtf(message, args);
    }

    /**
     * Prints a verbose message
     *
     * @param message Message to print
     * @param args    Supports formatting like {@link String#format(String, Object...)}, it also omits null arguments.
     */
    public static void verbose(String message, Object... args) {
        PRINTER.verbose(message, args);
    }

    /**
     * Prints a java stack trace
     *
     * @param message Message to print
     * @param args    Supports formatting like {@link String#format(String, Object...)}, it also omits null arguments.
     */
    public static void trace(String message, Object... args) {
        PRINTER.trace(message, args);
    }

    /**
     * Prints a message in json format
     *
     * @param json content to print in json format
     */
    public static void json(String json) {
        PRINTER.json(json);
    }

    /**
     * Prints a message in xml format
     *
     * @param xml content to print in xml format
     */
    public static void xml(String xml) {
        PRINTER.xml(xml);
    }
}
