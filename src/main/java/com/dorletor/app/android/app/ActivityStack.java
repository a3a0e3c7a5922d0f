/*
 * Process-wide registry of live activities, kept as a stack in the order they were pushed (top is
 * the most recent). DorletorActivity pushes itself in onCreate and removes itself in onDestroy.
 * Other code uses the registry to find, finish or count screens, and to exit or restart the app.
 * The holder class creates the single instance lazily, on the first getInstance().
 */
package com.dorletor.app.android.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.util.AppUtils;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity堆栈管理
 */
public class ActivityStack {

    public static final String RESTART_ACTION = "com.wallstreetcn.library.app.RESTART_APP";

    public static class InstanceHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    private ActivityStack() {
        activityStack = new Stack<>();
    }

    private static Stack<Activity> activityStack;

    public static ActivityStack getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * activity list
     */
    public Stack<Activity> getStack() {
        return activityStack;
    }

    /**
     * 获取堆栈数量
     * @return 堆栈数量
     */
    public int getSize() {
        // Returns 0 when the stack is null.
        return activityStack != null ? activityStack.size() : 0;
    }

    /**
     * 添加入栈
     * @param activity Activity
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Duplicates are not checked, so pushing the same activity twice stores it twice.
        activityStack.add(activity);
    }

    public Activity getTopActivity() {
        // lastElement throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement();
    }

    /**
     * 移除指定Activity
     * @param activity 指定的Activity
     */
    public void remove(Activity activity) {
        if (activityStack == null || activityStack.size() == 0 || activity == null) {
            return;
        }
        // Removes only the first matching entry, compared with equals.
        activityStack.remove(activity);
    }

    /**
     * 出栈
     */
    public void popActivity() {
        // Removes the top entry without finishing it. Throws on an empty stack.
        Activity activity = activityStack.lastElement();
        remove(activity);
    }

    /**
     * 输出activity名称
     */
    public void logActivities() {
        if (activityStack == null || activityStack.size() == 0) {
            return;
        }
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                Logger.i("activity name：" + activityStack.get(i).getClass().getSimpleName());
            }
        }
    }

    public boolean containsActivity(Class c) {
        for (Activity activity : activityStack) {
            // Matches the exact class only, so a subclass instance does not count.
            if (activity != null && activity.getClass().equals(c)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity != null && activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public void finishActivity(Class<?> cls) {
        // iterate over a copy, remove() modifies the stack
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Every instance of the exact class is finished, not just the topmost.
            if (activity.getClass().equals(cls)) {
                activity.finish();
                remove(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (activityStack == null || activityStack.size() == 0) {
            return;
        }
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                // finish() only schedules destruction. When each activity's onDestroy later calls
                // remove, it finds the already cleared stack and does nothing.
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用
     */
    public void exitApp(Context context) {
        try {
            finishAllActivities();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.killBackgroundProcesses(context.getPackageName());
            // Activities are finished first, then the process is ended. Any exception along the
            // way is ignored.
            System.exit(0);
        } catch (Exception ignored) {
        }
    }

    public void restartApp(Context context) {
        try {
            finishAllActivities();
            // A launch intent is scheduled 10 ms ahead only when AppUtils reports the app as
            // running. The process is killed in either case.
            if (AppUtils.isAppRunning(context)) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                PendingIntent restartIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 10, restartIntent);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception ignored) {

        }
    }

    public Activity getPreviousActivity() {
        int length = activityStack.size();
        if (length < 2) {
            return null;
        }
        // Second entry from the top. For example, with size 3 this returns index 1, and with size
        // 0 or 1 it returns null.
        return activityStack.elementAt(length - 2);
    }

    public void resetStack(Activity activity) {
        // Clears the other entries without finishing them, leaving only the given activity.
        activityStack.clear();
        push(activity);
    }
}
