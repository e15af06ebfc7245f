/*
 * Keeps one lazily created AppManager holding a stack of activities, so any class can find the top
 * activity or finish a group of them. Activities are added with push and dropped with
 * removeActivity; finishAll and finishActivity call finish and remove the entries as well.
 */
package com.calbemex.cxlp.ttwq.util;

import android.app.Activity;

import com.calbemex.cxlp.ttwq.ui.activity.start.LoginActivity;

import java.util.Stack;

/**
 * activity的堆栈管理
 */
public class AppManager {
    public static AppManager mAppManager;

    public static AppManager getInstance() {
        // Created on first call; all later calls get the same object.
        if (null == mAppManager) {
            mAppManager = new AppManager();
        }
        return mAppManager;
    }

    public Stack<Activity> activityStack = new Stack<>();

    public void push(Activity activity) {
        activityStack.add(activity);
    }

    public Activity getTopActivity() {
        if (activityStack.size() == 0) {
            return null;
        } else {

            // The most recently pushed activity is the top.
            return activityStack.lastElement();
        }
    }

    /**
     * LoginActivity instances are not finished, but clear() still drops them from the stack,
     * so later calls will not see them.
     */
    public void finishAll() {
        if (activityStack.size() == 0) {

            return;
        }
        for (int i = 0; i < activityStack.size(); i++) {
            if (!(activityStack.get(i) instanceof LoginActivity)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public void removeActivity(Activity activity) {
        if (null == activityStack) {
            return;
        }
        // Removes only the first entry equal to the argument; nothing happens if it is absent.
        activityStack.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        for (int i = 0; i < activityStack.size(); i++) {
            Activity aty = activityStack.get(i);
            // Exact class match only, so subclasses of cls are not finished.
            if (aty.getClass().equals(cls)) {
                aty.finish();
                activityStack.remove(aty);
                // the next element has shifted into index i
                i--;
            }
        }
    }
}
