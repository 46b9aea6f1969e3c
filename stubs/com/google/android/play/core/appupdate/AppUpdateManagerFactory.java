/*
 * Stand-in for Play Core's AppUpdateManagerFactory (in-app updates, in place of the served one). The
 * real manager asks the Play Store app's update service, which can't be had here; this factory hands
 * out Play Core's own FakeAppUpdateManager, one per application, which answers that no update is
 * available until a test's own call offers one, and then runs the update flows as Play would.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.util.Map;
import java.util.WeakHashMap;

public class AppUpdateManagerFactory {

	private static final Map<Context, AppUpdateManager> MANAGERS = new WeakHashMap<>();

	public static synchronized AppUpdateManager create(Context context) {
		return MANAGERS.computeIfAbsent(context.getApplicationContext(), FakeAppUpdateManager::new);
	}
}
