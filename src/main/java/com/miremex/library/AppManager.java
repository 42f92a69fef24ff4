package com.miremex.library;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities, so that one can be finished, all can be finished on exit, and a
 * screen can ask whether another is still open.
 */
public class AppManager {

	/**
	 * Static, so the listed activities stay referenced until removed or cleared.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();

	private static AppManager instance;

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * Finishes the activity and takes it off the stack.
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			// Removes every copy, in case the same activity was added more than once.
			while (activityStack.remove(activity)) {
			}
			// Safe to call from an activity that is already finishing.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public void finishAllActivity() {
		for (Activity activity : activityStack) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		// Cleared after the loop, so the stack is not changed while it is iterated.
		activityStack.clear();
	}

	/**
	 * True when an activity of this class is on the stack and not finishing.
	 */
	public boolean isActivityExist(Class<?> cls) {
		for (Activity activity : activityStack) {
			if (activity != null && activity.getClass().equals(cls) && !activity.isFinishing()) {
				return true;
			}
		}
		return false;
	}
}
