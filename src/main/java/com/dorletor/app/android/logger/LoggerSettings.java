/*
 * Holds the per-tag log options in a mutable object whose setters return the same object, so calls
 * can be chained. By default it uses two methods, shows thread info and uses the FULL level.
 */
package com.dorletor.app.android.logger;

/**
 * @description log格式设置对象
 */
public final class LoggerSettings {

    private int methodCount = 2;
    private boolean showThreadInfo = true;
    private LogLevel logLevel = LogLevel.FULL;

    /**
     * No setter turns thread info back on once it is hidden.
     */
    public LoggerSettings hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    public LoggerSettings methodCount(int methodCount) {
        this.methodCount = methodCount;
        return this;
    }

    public LoggerSettings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }
}
