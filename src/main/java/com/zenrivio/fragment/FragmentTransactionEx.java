/*
 * Fluent wrapper over a support FragmentTransaction: each builder method forwards to the wrapped
 * transaction and returns this for chaining. The commit methods and the two boolean queries return
 * the transaction's own result. Fragments are passed as Object, typically from
 * FragmentHolder.get(), and cast to Fragment, so any other type throws ClassCastException.
 * Instances are made by FragmentManagerEx.beginTransaction through the package-private
 * constructor.
 */
package com.zenrivio.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public final class FragmentTransactionEx {
	/**
	 * Copies of the FragmentTransaction transition constants, for use with setTransition.
	 */
	public static final int TRANSIT_NONE = FragmentTransaction.TRANSIT_NONE;
	public static final int TRANSIT_FRAGMENT_OPEN = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
	public static final int TRANSIT_FRAGMENT_CLOSE = FragmentTransaction.TRANSIT_FRAGMENT_CLOSE;
	public static final int TRANSIT_FRAGMENT_FADE = FragmentTransaction.TRANSIT_FRAGMENT_FADE;
	public static final int TRANSIT_UNSET = FragmentTransaction.TRANSIT_UNSET;
	public static final int TRANSIT_ENTER_MASK = FragmentTransaction.TRANSIT_ENTER_MASK; // 4096
	public static final int TRANSIT_EXIT_MASK = FragmentTransaction.TRANSIT_EXIT_MASK; // 8192

	private final FragmentTransaction transaction;

	FragmentTransactionEx(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/**
	 * Operations only queue on the transaction and take effect after a commit.
	 */
	public final FragmentTransactionEx add(int containerViewId, Object fragment) {
		transaction.add(containerViewId, (Fragment) fragment);
		return this;
	}

	public final FragmentTransactionEx add(int containerViewId, Object fragment, String tag) {
		transaction.add(containerViewId, (Fragment) fragment, tag);
		return this;
	}

	/**
	 * Adds a fragment with no container view, reachable only by its tag.
	 */
	public final FragmentTransactionEx add(Object fragment, String tag) {
		transaction.add((Fragment) fragment, tag);
		return this;
	}

	/**
	 * Commit then records the transaction so that popping the back stack reverses it.
	 */
	public final FragmentTransactionEx addToBackStack(String name) {
		transaction.addToBackStack(name);
		return this;
	}

	public final FragmentTransactionEx attach(Object fragment) {
		transaction.attach((Fragment) fragment);
		return this;
	}

	/**
	 * Returns the back-stack entry id if addToBackStack was called, and a negative number
	 * otherwise.
	 */
	public final int commit() {
		return transaction.commit();
	}

	/**
	 * Commits even after the host's state has been saved, so the change can be lost when that
	 * state is restored.
	 */
	public final int commitAllowingStateLoss() {
		return transaction.commitAllowingStateLoss();
	}

	public final FragmentTransactionEx detach(Object fragment) {
		transaction.detach((Fragment) fragment);
		return this;
	}

	/**
	 * After this call, addToBackStack on the same transaction throws IllegalStateException.
	 */
	public final FragmentTransactionEx disallowAddToBackStack() {
		transaction.disallowAddToBackStack();
		return this;
	}

	public final FragmentTransactionEx hide(Object fragment) {
		transaction.hide((Fragment) fragment);
		return this;
	}

	public final boolean isAddToBackStackAllowed() {
		return transaction.isAddToBackStackAllowed();
	}

	public final boolean isEmpty() {
		return transaction.isEmpty();
	}

	public final FragmentTransactionEx remove(Object fragment) {
		transaction.remove((Fragment) fragment);
		return this;
	}

	/**
	 * Removes the fragments already in the container, then adds this one.
	 */
	public final FragmentTransactionEx replace(int containerViewId, Object fragment) {
		transaction.replace(containerViewId, (Fragment) fragment);
		return this;
	}

	public final FragmentTransactionEx replace(int containerViewId, Object fragment, String tag) {
		transaction.replace(containerViewId, (Fragment) fragment, tag);
		return this;
	}

	public final FragmentTransactionEx setBreadCrumbShortTitle(int res) {
		transaction.setBreadCrumbShortTitle(res);
		return this;
	}

	public final FragmentTransactionEx setBreadCrumbShortTitle(CharSequence text) {
		transaction.setBreadCrumbShortTitle(text);
		return this;
	}

	public final FragmentTransactionEx setBreadCrumbTitle(int res) {
		transaction.setBreadCrumbTitle(res);
		return this;
	}

	public final FragmentTransactionEx setBreadCrumbTitle(CharSequence text) {
		transaction.setBreadCrumbTitle(text);
		return this;
	}

	public final FragmentTransactionEx setCustomAnimations(int enter, int exit) {
		transaction.setCustomAnimations(enter, exit);
		return this;
	}

	/**
	 * popEnter and popExit are used when the transaction is reversed by popping the back stack.
	 */
	public final FragmentTransactionEx setCustomAnimations(int enter, int exit, int popEnter,
			int popExit) {
		transaction.setCustomAnimations(enter, exit, popEnter, popExit);
		return this;
	}

	/**
	 * Takes one of the TRANSIT_ constants above.
	 */
	public final FragmentTransactionEx setTransition(int transit) {
		transaction.setTransition(transit);
		return this;
	}

	public final FragmentTransactionEx setTransitionStyle(int styleRes) {
		transaction.setTransitionStyle(styleRes);
		return this;
	}

	public final FragmentTransactionEx show(Object fragment) {
		transaction.show((Fragment) fragment);
		return this;
	}
}
