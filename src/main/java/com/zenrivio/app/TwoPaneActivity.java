/*
 * Base activity for screens with a main pane and a sub pane. Whether the layout is two-pane is
 * decided by the presence of the twoPaneIndicator view each time content changes. Fragment attach
 * callbacks route by container id: the main pane fragment is kept for selection and lookups. Each
 * sub pane gets this activity as detach observer, is hidden unless it is the current one, and in
 * one-pane layout hides the main pane. Back pops the back stack, or finishes when allowBack
 * refuses or nothing can be popped.
 */
package com.zenrivio.app;

import android.os.Bundle;

import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentManagerEx;
import com.zenrivio.fragment.FragmentTransactionEx;
import com.zenrivio.fragment.toolkit.CapabilityInflatable;
import com.zenrivio.fragment.toolkit.MainPaneFragment;
import com.zenrivio.resources.R;
import com.zenrivio.utils.CompatibilityUtils;

/**
 * 1. Inherited by a page need 2-pane layout.
 *    The left side is supposed to be a list of items.
 *    The right side displays detailed information for the item clicked.
 * 2. Inherited by a page need 1-pane layout:
 *    the sub pane replaces the main pane while it is shown.
 */
public class TwoPaneActivity extends BaseActivity implements
		CapabilityInflatable.OnDetachObserver {
	/**
	 * Null until a MainPaneFragment attaches in the mainPane container; every helper that uses it
	 * does nothing or returns null before then.
	 */
	private MainPaneFragment mainPane;

	private boolean twoPane;

	////////////////////////////////////////////////////////////////////
	@Override
	public void OnDetach(FragmentHolder fragmentHEx) {
		// Only sub-pane detaches matter here, and they refresh the options menu.
		if (fragmentHEx.getId() == R.id.subPane) {
			onSubPaneFragmentDetach(fragmentHEx);
		}
	}

	protected boolean allowBack() {
		FragmentManagerEx fmx = getFragmentManagerEx();
		return fmx.getBackStackEntryCount() > 0;
	}

	protected FragmentHolder getMainEntryAt(int fragmentAt) {

		return mainPane != null ? mainPane.getEntryAt(fragmentAt) : null;
	}

	protected FragmentHolder getMainEntryByName(String name) {

		return mainPane != null ? mainPane.getEntryByName(name) : null;
	}

	public boolean isShowingSubPane() {
		FragmentManagerEx fmx = getFragmentManagerEx();
		FragmentHolder subPaneFragment = fmx.findFragmentById(R.id.subPane);
		return subPaneFragment != null && subPaneFragment.isAdded();
	}

	protected boolean isTopSubPane(FragmentHolder holder) {
		FragmentManagerEx fmx = getFragmentManagerEx();
		FragmentHolder top = fmx.findFragmentById(R.id.subPane);
		// Compares the wrapped fragments by identity, so two holders of the same fragment match.
		return top != null && top.get() == holder.get();
	}

	public boolean isTwoPane() {
		return twoPane;
	}

	@Override
	public void onAttachFragment(FragmentHolder fragmentHEx) {
		super.onAttachFragment(fragmentHEx);

		int id = fragmentHEx.getId();
		if (id == R.id.subPane) {
			onSubPaneFragmentAttach(fragmentHEx);
		} else if (id == R.id.mainPane) {
			onMainPaneFragmentAttach(fragmentHEx);
		}
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		
		// Recomputed on each content change, so the flag follows the layout set last.
		twoPane = findViewById(R.id.twoPaneIndicator) != null;
	}

	@Override
	public boolean onCustomBackPressed() {
		// The method returns true even when nothing was consumed, so the press is always taken as
		// handled.
		boolean ret = super.onCustomBackPressed();
		if(!ret) {
			if (!allowBack()) {
				finish();
			} else {
				FragmentManagerEx fmx = getFragmentManagerEx();
				// With one entry left in one-pane layout, the pop removes the last sub pane, so
				// the main pane is shown before it goes.
				if(!isTwoPane() && fmx.getBackStackEntryCount() == 1) {
					setMainPaneVisiblity(true);
				}
				
				// If nothing could be popped, the activity finishes instead of ignoring the press.
				if (!fmx.popBackStackImmediate()) {
					finish();				
				}				
			}
		}
		return true;
	}
	
	protected void onMainPaneFragmentAttach(FragmentHolder fragmentHEx) {
		if (fragmentHEx.get() instanceof MainPaneFragment) {
			mainPane = (MainPaneFragment) fragmentHEx.get();
		}
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		FragmentManagerEx fmx = getFragmentManagerEx();
		// Runs pending transactions first, so the sub-pane check below sees fragments committed
		// during creation.
		fmx.executePendingTransactions();
		final boolean twoPane = isTwoPane();
		
		/*
		 * Hide the main pane in one-pane layout while a sub pane is shown.
		 */
		boolean hasSubView = isShowingSubPane();
		// The main pane shows in two-pane layout, or in one-pane when no sub pane is showing; a
		// one-pane screen restored with a sub pane keeps it hidden.
		setMainPaneVisiblity(twoPane || !hasSubView);

		/*
		 * Show default if it is two pane
		 */
			if (twoPane && !hasSubView) {
			showDefaultSubPane();
		}
	}

	protected void onSubPaneFragmentAttach(FragmentHolder fragmentHEx) {
		if (fragmentHEx.get() instanceof CapabilityInflatable) {
			((CapabilityInflatable) fragmentHEx.get()).setOnDetachObserver(this);
		}
		
		// A newly attached sub pane that is not the fragment currently found at the subPane id is
		// hidden, so only that top one stays visible.
		if(!isTopSubPane(fragmentHEx) && !fragmentHEx.isHidden()) {
			FragmentManagerEx fmx = getFragmentManagerEx();
			FragmentTransactionEx fm = fmx.beginTransaction(); 
			fm.hide(fragmentHEx.get()).commit();
		}
		if (!isTwoPane()) {
			setMainPaneVisiblity(false);
		}
	}

	protected void onSubPaneFragmentDetach(FragmentHolder fragmentHEx) {
		CompatibilityUtils.invalidateOptionsMenu(this);
	}

	protected void resetSelection() {
		if (mainPane != null) mainPane.resetSelection();
	}

	protected void setMainPaneVisiblity(boolean visible) {
		// A transaction is made only when the state must change, as visible while hidden or hidden
		// while shown. State loss is allowed so this can run after the state has been saved.
		if (mainPane != null && visible == mainPane.isHidden()) {
			FragmentManagerEx fmx = getFragmentManagerEx();
			FragmentTransactionEx fm = fmx.beginTransaction();
			
			if(visible) {
				fm.show(mainPane);
			} else {
				fm.hide(mainPane);
			}
			fm.commitAllowingStateLoss();
		}
	}

	protected void setSelected(int i) {
		if (mainPane != null) {
			mainPane.setSelected(i);
		}
	}

	protected void setSelected(String subAction) {
		if (mainPane != null) {
			mainPane.setSelected(subAction);
		}
	}

	protected void showDefaultSubPane() {
		if (mainPane != null) {
			// Tries entries from index 0 and stops at the first that setSelected accepts; if none
			// accepts, nothing is selected.
			for (int i = 0; i < mainPane.getEntriesCount(); i++) {
				if (mainPane.setSelected(i)) {
					break;
				}
			}
		}
	}
}
