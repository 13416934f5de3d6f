/*
 * Activity that swaps each positive request code passed to startActivityForResult or
 * startActivityFromFragment for a small id of its own. It records which fragment, if any, started
 * the request, then routes the result to that fragment's onActivityResult, or to
 * onCustomActivityResult, with the caller's original code. The pending map is written to and
 * rebuilt from the instance-state Bundle, and fragments are identified by their private mWho
 * string, read and looked up through reflection. Codes of zero or below are passed through
 * unmapped.
 */
package com.zenrivio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FragmentExActivity extends FragmentActivity {
	/**
	 * Reflection handles shared by all instances, each looked up once under the class lock.
	 */
	private static Method findFragmentByWhoMethod = null;
	private static Field mWhoField = null;
	/**
	 * Keyed by the id handed to the platform; each value holds the caller's request code and the
	 * fragment to notify, or null for the activity itself.
	 */
	private final SparseArray<FragmentResult> pendingResults;

	public FragmentExActivity() {
		pendingResults = new SparseArray<FragmentResult>();
	}

	/** Internal use. */
	private int addPendingResult(int requestCode, Fragment fragment) {
		// With keys 1, 2 and 4 in use the new id is 3, and with none it is 1. The caller's
		// requestCode is kept in FragmentResult.resultCode.
		int index = 0, id;
		synchronized (this) {
			int count = pendingResults.size();
			// Pick the lowest positive id not yet in use (keys are kept sorted)
			for (id = 1; index < count && id >= pendingResults.keyAt(index); id++, index++) {
			}
			pendingResults.put(id, new FragmentResult(requestCode, fragment));
		}
		return id;
	}

	/** Internal use. */
	private Fragment findFragmentByWho(String who) {
		Fragment fragment = null;
		try {
			synchronized (FragmentExActivity.class) {
				// Finds the private findFragmentByWho on the runtime class of the support manager
				// and caches it. Any reflection failure returns null, so the caller drops that
				// entry.
				if (findFragmentByWhoMethod == null) {
					Method method = getSupportFragmentManager().getClass().getDeclaredMethod(
							"findFragmentByWho", String.class);
					method.setAccessible(true);
					findFragmentByWhoMethod = method;
				}
			}
			fragment = (Fragment) findFragmentByWhoMethod.invoke(
					getSupportFragmentManager(), who);
		} catch (Exception e) {
			// ignored
		}
		return fragment;
	}

	/** Internal use. */
	private FragmentResult removePendingResult(int requestCode) {
		FragmentResult result;
		synchronized (this) {
			// Removing the entry means each id delivers its result at most once.
			result = pendingResults.get(requestCode);
			if (result != null) {
				pendingResults.remove(requestCode);
			}
		}
		return result;
	}

	/** Internal use. */
	private static String getFragmentWho(Fragment fragment) {
		String who = null;
		try {
			synchronized (FragmentExActivity.class) {
				if (mWhoField == null) {
					// Reads the private mWho field of Fragment. Returns null if reflection fails.
					Field field = Fragment.class.getDeclaredField("mWho");
					field.setAccessible(true);
					mWhoField = field;
				}
			}
			who = (String) mWhoField.get(fragment);
		} catch (Exception e) {
			// ignored
		}
		return who;
	}

	public final FragmentManagerEx getFragmentManagerEx() {
		FragmentManager manager = getSupportFragmentManager();
		return manager != null ? new FragmentManagerEx(manager) : null;
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ids not in the map, including codes that were never remapped, go to the superclass.
		FragmentResult result = removePendingResult(requestCode);
		if (result != null) {
			if (result.fragment != null) {
				// The fragment gets its own original request code, not the remapped id.
				result.fragment.onActivityResult(result.resultCode, resultCode, data);
			} else {
				onCustomActivityResult(result.resultCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onAttachFragment(Fragment fragment) {
		// Routes through the FragmentHolder overload. An override of that overload that doesn't
		// call super skips FragmentActivity.onAttachFragment.
		onAttachFragment(new FragmentHolder(fragment));
	}

	public void onAttachFragment(FragmentHolder fragment) {
		super.onAttachFragment((Fragment) fragment.get());
	}

	/**
	 * Receives results for requests the activity started itself, with the original request code.
	 * Does nothing by default.
	 */
	protected void onCustomActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		synchronized (this) {
			int[] requestCodes = savedInstanceState.getIntArray("mfe:fxa:savedIds");
			int[] resultCodes = savedInstanceState.getIntArray("mfe:fxa:savedCodes");
			String[] whos = savedInstanceState.getStringArray("mfe:fxa:savedWhos");
			// Restores only when all three arrays are present and equal in length. The ids are
			// kept as saved, so they still match the results the platform returns.
			if (requestCodes != null && resultCodes != null && whos != null &&
					requestCodes.length == resultCodes.length && requestCodes.length == whos.length) {
				Fragment fragment;
				for (int i = 0; i < requestCodes.length; i++) {
					// An empty who marks a request the activity started itself, as written by
					// onSaveInstanceState.
					if (whos[i] != null && whos[i].length() == 0) {
						pendingResults.put(requestCodes[i], new FragmentResult(resultCodes[i],
								null));
						continue;
					}
					// If the fragment can't be found again, the entry is dropped and its result
					// later reaches super.onActivityResult.
					fragment = findFragmentByWho(whos[i]);
					if (fragment != null) {
						pendingResults.put(requestCodes[i], new FragmentResult(resultCodes[i],
								fragment));
					}
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		synchronized (this) {
			int count = pendingResults.size();
			// Nothing is written when no request is pending, so restore then finds no arrays.
			if (count > 0) {
				int[] requestCodes = new int[count];
				int[] resultCodes = new int[count];
				String[] whos = new String[count];
				FragmentResult result;
				for (int i = 0; i < count; i++) {
					result = pendingResults.valueAt(i);
					requestCodes[i] = pendingResults.keyAt(i);
					resultCodes[i] = result.resultCode;
					// Activity-owned requests are stored as an empty string. A fragment whose who
					// can't be read is stored as null.
					whos[i] = result.fragment != null ? getFragmentWho(result.fragment) : "";
				}
				outState.putIntArray("mfe:fxa:savedIds", requestCodes);
				outState.putIntArray("mfe:fxa:savedCodes", resultCodes);
				outState.putStringArray("mfe:fxa:savedWhos", whos);
			}
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// With no pending entries, request code 100 goes out as id 1, and the result for id 1 is
		// mapped back to 100.
		super.startActivityForResult(intent, requestCode > 0 ? addPendingResult(requestCode, null)
				: requestCode);
	}

	@Override
	public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
		// Calls FragmentActivity's startActivityForResult directly, so the code is mapped only
		// once, here, with the fragment recorded.
		super.startActivityForResult(intent, requestCode > 0 ? addPendingResult(requestCode,
				fragment) : requestCode);
	}
}
