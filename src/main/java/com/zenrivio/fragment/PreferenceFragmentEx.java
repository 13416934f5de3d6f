/*
 * Fragment that shows a PreferenceScreen in a ListView from its inflated layout, and hands
 * preference inflation, lookup and lifecycle dispatch to a PreferenceHelper created in onCreate.
 * Binding the screen to the list is deferred. setPreferenceScreen posts a bind message to a
 * main-looper PreferenceHandler only after the activity exists, and onActivityCreated binds
 * directly if a screen was set earlier. The screen's hierarchy state is saved under a Bundle key
 * and restored once the activity is created.
 */
package com.zenrivio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenrivio.resources.R;

import java.lang.reflect.InvocationTargetException;

public class PreferenceFragmentEx extends FragmentEx {

	private PreferenceHelper helper;
	private boolean hasPreferenceScreen;
	private boolean activityCreated;
	private Handler handler;

	/**
	 * Package-visible so PreferenceHandler can read it. getListView caches it and onDestroyView
	 * clears it.
	 */
	ListView listView;

	public PreferenceFragmentEx() {
		// Bound to the main looper, so bind and focus messages run on the UI thread whatever
		// thread posts them.
		this.handler = new PreferenceHandler(this, Looper.getMainLooper());
	}

	final void bindPreferenceScreen() {
		PreferenceScreen screen = getPreferenceScreen();
		if (screen != null) {
			screen.bind(getListView());
		}
	}

	public void addPreferencesFromResource(int preferencesResId) throws IllegalAccessException, InvocationTargetException {
		// Needs onCreate to have run, since helper is created there. It passes the current screen
		// to the helper's inflate call and installs what the helper returns.
		setPreferenceScreen(helper.inflateFromResource(getActivity(), preferencesResId,
				getPreferenceScreen()));
	}

	public Preference findPreference(CharSequence key) {
		return helper.findPreference(key);
	}

	public ListView getListView() {
		// Looks up android.R.id.list once per view and, when it is a ListView, posts a focus
		// request. Returns null before the view exists or when the layout has no such list.
		if (listView == null) {
			View view = getView();
			if (view != null) {
				view = view.findViewById(android.R.id.list);
				if (view instanceof ListView) {
					listView = (ListView) view;
					handler.sendEmptyMessage(2); // MSG_REQUEST_FOCUS
				}
			}
		}
		return listView;
	}

	public PreferenceManager getPreferenceManager() {
		return helper.getPreferenceManager();
	}

	public PreferenceScreen getPreferenceScreen() {
		return helper.getPreferenceScreen();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Binds now a screen that was set before the activity existed; screens set later are bound
		// through the handler.
		if (hasPreferenceScreen) {
			bindPreferenceScreen();
		}
		activityCreated = true;
		if (savedInstanceState != null) {
			// Restores after any binding above, so the screen's saved state is applied.
			Bundle state = savedInstanceState.getBundle("mfe:preferences");
			if (state != null) {
				PreferenceScreen screen = getPreferenceScreen();
				if (screen != null) {
					screen.restoreHierarchyState(state);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		helper.dispatchActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// Created before super.onCreate, so a subclass that adds preferences in its onCreate after
		// calling super finds the helper ready.
		helper = new PreferenceHelper(getActivity());
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getListView expects this layout to hold a ListView with id android.R.id.list.
		return inflater.inflate(R.layout.preference_fragment, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		helper.dispatchActivityDestroy();
	}

	@Override
	public void onDestroyView() {
		// Drops the cached list and any queued messages so none reach a destroyed view. A queued
		// message 2 would otherwise dereference the null listView.
		listView = null;
		handler.removeMessages(2); // MSG_REQUEST_FOCUS
		handler.removeMessages(1); // MSG_BIND_PREFERENCES
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		PreferenceScreen screen = getPreferenceScreen();
		if (screen != null) {
			Bundle state = new Bundle();
			screen.saveHierarchyState(state);
			outState.putBundle("mfe:preferences", state);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		helper.dispatchActivityStop();
	}

	public void setPreferenceScreen(PreferenceScreen preferenceScreen) {
		// Posts a bind only when setPreferences returns true, the screen is non-null, the activity
		// exists and no bind is already queued, so repeated calls collapse into a single bind.
		if (helper.setPreferences(preferenceScreen)) {
			if (preferenceScreen != null) {
				hasPreferenceScreen = true;
				if (activityCreated && !handler.hasMessages(1)) {
					handler.sendEmptyMessage(1);
				}
			}
		}
	}
}
