/*
 * One shared instance keeps the activities added to it; finishActivity drops one from the stack
 * and finishes it unless it is already finishing.
 */
package com.galrito.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open activities.
 */
public class ActivityManagerUtils {
    private static final ActivityManagerUtils manager = new ActivityManagerUtils();
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManagerUtils getActivityManager() {
        return manager;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        // Removes the first matching entry; an activity that is not in the stack is still
        // finished.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
