/*
 * Keeps one process-wide registry of activities in the order they were added, so callers can
 * finish a single activity, the newest one or all of them. getInstance creates the shared instance
 * lazily. Activities enter only through addActivity and leave through the finish methods.
 */
package com.prisatro.basefoundation.tools;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 管理：按打开顺序保存已登记的 Activity，用于关闭单个、栈顶或全部页面。
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Synchronized so that two threads cannot both see null and each create an instance.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 登记 Activity（入栈）
     */
    public void addActivity(Activity activity) {
        if (activity != null) {
            // There is no duplicate check: adding the same activity twice stores it twice, and
            // remove takes out only the first copy.
            activityStack.add(activity);
        }
    }

    /**
     * 关闭指定的 Activity 并移出栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭最后登记的 Activity（栈顶）
     */
    public void finishTopActivity() {
        if (!activityStack.isEmpty()) {
            // lastElement is the most recently added activity, not necessarily the one the user is
            // looking at.
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 关闭所有已登记的 Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        // The stack is cleared after the loop, not inside it, because removing elements during the
        // for-each would throw ConcurrentModificationException.
        activityStack.clear();
    }
}
