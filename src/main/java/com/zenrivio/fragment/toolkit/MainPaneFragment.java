package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.resources.R;

/**
 * A pane fragment to switch main pane.
 *
 * The first @c SelectableGroupFragment inflated in the entries pane holds the main entries.
 */
public class MainPaneFragment extends PaneFragment {

    /**
     * Set whenever a SelectableGroupFragment is inflated with the entries-pane id, and a later
     * match replaces it. Until one is inflated it stays null, and the accessors below return 0,
     * null or false.
     */
    protected SelectableGroupFragment mMainGroup;

    /**
     * Get number of main entries that are added to the pane.
     */
    public int getEntriesCount() {
        return (null != mMainGroup) ? mMainGroup.getChildCount() : 0;
    }

    /**
     * Get main entry at the specific index.
     */
    public FragmentHolder getEntryAt(int idx) {
        return (null != mMainGroup) ? mMainGroup.getChildAt(idx) : null;
    }

    /**
     * Get main entry by name.
     */
    public FragmentHolder getEntryByName(String name) {
        return (null != mMainGroup) ? mMainGroup.getChildByName(name) : null;
    }

    @Override
    protected void onFragmentInfalted(FragmentHolder fh) {
        super.onFragmentInfalted(fh);
        // Both the pane id and the type must match. Other children, such as the pane menu kept by
        // the super call, are ignored here.
        if ((fh.getId() == R.id.paneEntries) && // In the entries pane ?
            (fh.get() instanceof SelectableGroupFragment)) {
            mMainGroup = (SelectableGroupFragment)fh.get();
        }
    }

    /**
     * Reset current selected entry.
     */
    public void resetSelection() {
        if (null != mMainGroup) {
            mMainGroup.resetSelection();
        }
    }

    /**
     * Select the specific entry by its index.
     */
    public boolean setSelected(int index) {
        return (null != mMainGroup) ? mMainGroup.setSelected(index) : false;
    }

    /**
     * Select the specific entry by its name.
     */
    public boolean setSelected(String name) {
        boolean result = false;
        if (null != mMainGroup) {
            int index = mMainGroup.getChildPos(name);
            result = mMainGroup.setSelected(index);
        }

        return result;
    }
}
