/*
 * Thin wrapper over a support FragmentManager that forwards each call. Returned fragments are
 * wrapped in FragmentHolder, transactions in FragmentTransactionEx and back-stack entries in the
 * nested BackStackEntry, with null returned wherever the manager returns null. Fragment arguments
 * are taken as Object and cast to Fragment, so passing anything else throws ClassCastException.
 * Instances come from the package-private constructor, used by the Ex fragment and activity
 * classes.
 */
package com.zenrivio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public final class FragmentManagerEx {
	/**
	 * Subinterface used for both adding and removing listeners, so both calls accept only this
	 * type.
	 */
	public interface OnBackStackChangedListener extends FragmentManager.OnBackStackChangedListener {
	}

	/**
	 * Passed unchanged as the flags argument to popBackStack; it matches the support manager's
	 * inclusive flag, which is also 1.
	 */
	public static final int POP_BACK_STACK_INCLUSIVE = 1;
	private final FragmentManager manager;

	FragmentManagerEx(FragmentManager manager) {
		this.manager = manager;
	}

	/**
	 * Static, so it switches logging for every fragment manager, not just the wrapped one.
	 */
	public static void enableDebugLogging(boolean enabled) {
		FragmentManager.enableDebugLogging(enabled);
	}

	public final void addOnBackStackChangedListener(FragmentManagerEx.OnBackStackChangedListener listener) {
		manager.addOnBackStackChangedListener(listener);
	}

	public final FragmentTransactionEx beginTransaction() {
		FragmentTransaction transaction = manager.beginTransaction();
		return transaction != null ? new FragmentTransactionEx(transaction) : null;
	}

	public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
		manager.dump(prefix, fd, writer, args);
	}

	/**
	 * Runs queued commits now and returns whether there were any to run.
	 */
	public final boolean executePendingTransactions() {
		return manager.executePendingTransactions();
	}

	public final FragmentHolder findFragmentById(int id) {
		Fragment fragment = manager.findFragmentById(id);
		return fragment != null ? new FragmentHolder(fragment) : null;
	}

	public final FragmentHolder findFragmentByTag(String tag) {
		Fragment fragment = manager.findFragmentByTag(tag);
		return fragment != null ? new FragmentHolder(fragment) : null;
	}

	public final BackStackEntry getBackStackEntryAt(int index) {
		android.support.v4.app.FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(index);
		// The byte argument only selects the package-visible constructor.
		return entry != null ? new BackStackEntry(entry, (byte) 0) : null;
	}

	public final int getBackStackEntryCount() {
		return manager.getBackStackEntryCount();
	}

	public final FragmentHolder getFragment(Bundle bundle, String key) {
		Fragment fragment = manager.getFragment(bundle, key);
		return fragment != null ? new FragmentHolder(fragment) : null;
	}

	public final void popBackStack() {
		manager.popBackStack();
	}

	/**
	 * With POP_BACK_STACK_INCLUSIVE, the entry matching id is popped too; with 0, only the entries
	 * above it are popped.
	 */
	public final void popBackStack(int id, int flags) {
		manager.popBackStack(id, flags);
	}

	public final void popBackStack(String name, int flags) {
		manager.popBackStack(name, flags);
	}

	/**
	 * Unlike popBackStack, this pops before returning and reports whether anything was popped.
	 */
	public final boolean popBackStackImmediate() {
		return manager.popBackStackImmediate();
	}

	public final boolean popBackStackImmediate(int id, int flags) {
		return manager.popBackStackImmediate(id, flags);
	}

	public final boolean popBackStackImmediate(String name, int flags) {
		return manager.popBackStackImmediate(name, flags);
	}

	public final void putFragment(Bundle bundle, String key, Object fragment) {
		// Stores a reference in the bundle that getFragment can resolve again with the same key.
		manager.putFragment(bundle, key, (Fragment) fragment);
	}

	public final void removeOnBackStackChangedListener(FragmentManagerEx.OnBackStackChangedListener listener) {
		manager.removeOnBackStackChangedListener(listener);
	}

	public final Fragment.SavedState saveFragmentInstanceState(Object fragment) {
		return manager.saveFragmentInstanceState((Fragment) fragment);
	}

	/**
	 * Delegating wrapper around a support back-stack entry; each getter forwards to the wrapped
	 * entry.
	 */
	public static class BackStackEntry implements android.support.v4.app.FragmentManager.BackStackEntry {

		private final android.support.v4.app.FragmentManager.BackStackEntry entry;

		private BackStackEntry(android.support.v4.app.FragmentManager.BackStackEntry entry) {
			this.entry = entry;
		}

		/**
		 * Visible within the package so FragmentManagerEx can call it. The byte parameter is
		 * ignored and only tells it apart from the private constructor.
		 */
		BackStackEntry(android.support.v4.app.FragmentManager.BackStackEntry entry,
				byte unused) {
			this(entry);
		}

		@Override
		public CharSequence getBreadCrumbShortTitle() {
			return this.entry.getBreadCrumbShortTitle();
		}

		@Override
		public int getBreadCrumbShortTitleRes() {
			return this.entry.getBreadCrumbShortTitleRes();
		}

		@Override
		public CharSequence getBreadCrumbTitle() {
			return this.entry.getBreadCrumbTitle();
		}

		@Override
		public int getBreadCrumbTitleRes() {
			return this.entry.getBreadCrumbTitleRes();
		}

		@Override
		public int getId() {
			return this.entry.getId();
		}

		@Override
		public String getName() {
			return this.entry.getName();
		}
	}
}
