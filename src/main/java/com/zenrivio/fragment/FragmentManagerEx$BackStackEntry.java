package com.zenrivio.fragment;

/**
 * Delegates every accessor to the wrapped support entry.
 */
public class FragmentManagerEx$BackStackEntry implements android.support.v4.app.FragmentManager.BackStackEntry {

	private final android.support.v4.app.FragmentManager.BackStackEntry entry;

	private FragmentManagerEx$BackStackEntry(android.support.v4.app.FragmentManager.BackStackEntry entry) {
		this.entry = entry;
	}

	/**
	 * The byte argument is ignored. It only makes this constructor visible to FragmentManagerEx.
	 */
	FragmentManagerEx$BackStackEntry(android.support.v4.app.FragmentManager.BackStackEntry entry,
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
