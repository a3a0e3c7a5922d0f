/* Stand-in for Tracklytics' Tracker (not served): keeps its adapters and logger; events reach it only through AspectJ weaving, which this build has not. */
package com.orhanobut.tracklytics;

import com.orhanobut.tracklytics.trackers.SimpleTrackingAdapter;

public class Tracker {
    private final SimpleTrackingAdapter[] adapters;
    private TracklyticsLogger logger;

    private Tracker(SimpleTrackingAdapter[] adapters) {
        this.adapters = adapters;
    }

    public static Tracker init(SimpleTrackingAdapter... adapters) {
        return new Tracker(adapters);
    }

    public Tracker setLogger(TracklyticsLogger logger) {
        this.logger = logger;
        return this;
    }
}
