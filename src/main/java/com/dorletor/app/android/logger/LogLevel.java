package com.dorletor.app.android.logger;

/**
 * 两种模式：
 * <ul>
 *   <li>完整---将输出所有的日志到控制台</li>
 *   <li>不输出---将阻塞所有的日志输出</li>
 * </ul>
 */
public enum LogLevel {
    /**
     * Prints all logs
     */
    FULL,

    /**
     * No log will be printed
     */
    NONE
}
