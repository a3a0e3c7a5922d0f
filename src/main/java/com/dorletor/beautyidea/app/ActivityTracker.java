/*
 * Records the activities that are alive. Each activity is added once when created and removed when
 * destroyed, whether through the lifecycle callbacks or through direct addActivity and
 * removeActivity calls. Every constructor call replaces the static instance. A caller that fetched
 * getInstance before another tracker was built therefore keeps the older object and its separate
 * list.
 */
package com.dorletor.beautyidea.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of live activities: registered as the application's lifecycle callbacks, and
 * also fed directly by the older base activities.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static ActivityTracker instance;

    private final List<Activity> activities = new ArrayList<>();

    public ActivityTracker() {
        instance = this;
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // The contains check lists an activity only once when both the lifecycle callback and a
        // base activity add it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removing an activity that was never added does nothing.
        activities.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}
