/* Stand-in for Tracklytics' SimpleTrackingAdapter (not served): receives tracked events. */
package com.orhanobut.tracklytics.trackers;

import com.orhanobut.tracklytics.TrackEvent;

import java.util.Map;

public abstract class SimpleTrackingAdapter {
    public void trackEvent(TrackEvent event, Map<String, Object> payloads, Map<String, Object> contexts) {
    }
}
