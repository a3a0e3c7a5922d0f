package com.dorletor.app.android.logger;

/**
 * @description 日志打印接口
 */
public interface Printer {

    /**
     * Returns the settings for the specified tag.
     */
    LoggerSettings settingsFor(String tag);

    /**
     * Prints default message with passed tag and methodCount
     *
     * @param tag         Custom tag for each specific log message
     * @param methodCount Number of method starting from top "android.util.Log"
     *                    line till the last method calling this method
     */
    Printer withTagAndMethodCount(String tag, int methodCount);

    /**
     * Like verbose, the message acts as a format string that args fill in.
     */
    void debug(String message, Object... args);

    /**
     * The throwable comes before the message because the varargs parameter has to be the last one.
     */
    void error(Throwable throwable, String message, Object... args);

    void warn(String message, Object... args);

    void wtf(String message, Object... args);

    /**
     * Prints a verbose message
     *
     * @param message Message to print
     * @param args    Supports formatting like {@link String#format(String, Object...)}, it also omits null arguments.
     */
    void verbose(String message, Object... args);

    /**
     * Prints a json content
     *
     * @param json content to print as json
     */
    void json(String json);

    /**
     * Prints a xml content
     *
     * @param xml content to print as xml
     */
    void xml(String xml);

    /**
     * Prints a java stack trace
     *
     * @param message Message to print
     * @param args    Supports formatting like {@link String#format(String, Object...)}, it also omits null arguments.
     */
    void trace(String message, Object... args);

    /**
     * Same message and args contract as the other level methods.
     */
    void info(String message, Object... args);
}
