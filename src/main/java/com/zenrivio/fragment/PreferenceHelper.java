package com.zenrivio.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.lang.reflect.Method;

/**
 * Holds the PreferenceManager of a PreferenceFragmentEx. Its screen and activity callbacks are not
 * public, so they are called through reflection.
 */
final class PreferenceHelper {
	private final PreferenceManager manager;

	PreferenceHelper(Activity activity) {
		manager = new PreferenceManager(activity, 100);
	}

	private Object invoke(String name, Class<?>[] types, Object... args)
			throws ReflectiveOperationException {
		Method method = PreferenceManager.class.getDeclaredMethod(name, types);
		method.setAccessible(true);
		return method.invoke(manager, args);
	}

	private void dispatch(String name, Class<?>[] types, Object... args) {
		try {
			invoke(name, types, args);
		} catch (Exception e) {
			// ignored
		}
	}

	void dispatchActivityDestroy() {
		dispatch("dispatchActivityDestroy", new Class<?>[0]);
	}

	void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		dispatch("dispatchActivityResult", new Class<?>[] { int.class, int.class, Intent.class },
				requestCode, resultCode, data);
	}

	void dispatchActivityStop() {
		dispatch("dispatchActivityStop", new Class<?>[0]);
	}

	Preference findPreference(CharSequence key) {
		return manager.findPreference(key);
	}

	PreferenceManager getPreferenceManager() {
		return manager;
	}

	PreferenceScreen getPreferenceScreen() {
		try {
			return (PreferenceScreen) invoke("getPreferenceScreen", new Class<?>[0]);
		} catch (Exception e) {
			return null;
		}
	}

	PreferenceScreen inflateFromResource(Context context, int resId, PreferenceScreen rootPreferences) {
		return manager.inflateFromResource(context, resId, rootPreferences);
	}

	/**
	 * Returns whether the screen changed.
	 */
	boolean setPreferences(PreferenceScreen screen) {
		try {
			return (Boolean) invoke("setPreferences", new Class<?>[] { PreferenceScreen.class }, screen);
		} catch (Exception e) {
			return false;
		}
	}
}
