/* Stand-in for Tracklytics' logger interface (not served). */
package com.orhanobut.tracklytics;

public interface TracklyticsLogger {
    void log(String message);
}
