package com.prilavia.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Records the entry activities (MainActivity, SelectWed) as they are created, before super.onCreate.
 * Entries are weak, and ones that are gone or finishing are dropped on each registration.
 */
public final class ActivityTracker {
	private static final ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	public ActivityTracker(Activity activity) {
		synchronized (activities) {
			Iterator<WeakReference<Activity>> iterator = activities.iterator();
			while (iterator.hasNext()) {
				Activity tracked = iterator.next().get();
				if (tracked == null || tracked.isFinishing()) {
					iterator.remove();
				}
			}
			activities.add(new WeakReference<Activity>(activity));
		}
	}
}
