/*
 * Tracks one selected child by its position, with -1 meaning none. Children report clicks through
 * onClick, which clears the old selection, records the clicked child's position and marks it
 * selected. The first selection also activates every CapabilityActivable child, and resetSelection
 * deactivates them. onPostInflation subscribes to every clickable child and replays the stored
 * index onto the children, and the index is saved and restored through the instance state.
 */
package com.zenrivio.fragment.toolkit;

import android.os.Bundle;
import android.util.Log;

import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.FragmentHolder;

/**
 * A group fragment represents a list of children fragments. This class handles single selection
 * feature, if the child fragments implement @c CapabilitySelectable.
 *
 */
public class SelectableGroupFragment extends ListGroupFragment
    implements CapabilityClickable.OnClickObserver {

    private int selectedIndex = -1;  // selected child index, default is no selection

    /**
     * Applies one activated state to every CapabilityActivable child; other children are skipped.
     */
    private void setChildrenActivated(boolean activated) {

        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            Object fragment = this.getChildAt(i).get();
            if (fragment instanceof CapabilityActivable) {
                ((CapabilityActivable) fragment).setActivated(activated);
            }
        }
    }

    /**
     * Get current selected index.
     */
    public int getSelected() {
        return selectedIndex;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        if (null != savedInstanceState) {
            // The current value is the default, so without a saved key the index stays as it was.
            selectedIndex = savedInstanceState.getInt("mfe:selectable:savedSelected", selectedIndex);
            if (Tracer.isLoggable("SelectableGroupFragment",
                                  Log.DEBUG)) {
                Tracer.d("SelectableGroupFragment",
                         "Restored: selected = " + Integer.toString(selectedIndex));
            }
        }

        // Restored before the superclass call, so any onPostInflation that runs inside it replays
        // the saved selection.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onClick(FragmentHolder fh) {

        // Activation is switched on only when going from no selection to a selection; later clicks
        // only move the selected mark.
        if (-1 == selectedIndex) {
            this.setChildrenActivated(true);
        } else { // Clean the old selected
            FragmentHolder selected = this.getChildAt(selectedIndex);
            if ((null != selected) && (selected.get() instanceof CapabilitySelectable)) {
                ((CapabilitySelectable)selected.get()).setSelected(false);
            }
        }

        Object fragment = fh.get();

        if (Tracer.isLoggable("SelectableGroupFragment",
                              Log.DEBUG)) {
            Tracer.d("SelectableGroupFragment",
                     "onClick(" + fragment.toString() + "), (pre) selected = " +
                     Integer.toString(selectedIndex));
        }

        // Position of the clicked holder in this group; the visual mark below is applied after the
        // index is stored.
        selectedIndex = this.getChildPos(fh); // Record the new selection

        if (fragment instanceof CapabilitySelectable) {
            ((CapabilitySelectable) fragment).setSelected(true); // Set selection visually
        }

        if (Tracer.isLoggable("SelectableGroupFragment",
                              Log.DEBUG)) {
            Tracer.d("SelectableGroupFragment",
                     "onClick(), (post) selected = " + Integer.toString(selectedIndex));
        }

        return false;
    }

    @Override
    protected void onPostInflation(boolean inflated) {
        super.onPostInflation(inflated);

        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            Object fragment = this.getChildAt(i).get();

            if (fragment instanceof CapabilityClickable) {
                ((CapabilityClickable)fragment).setOnClickObserver(this);
            }
            // Only the child at selectedIndex is marked selected; with -1, none is.
            if (fragment instanceof CapabilitySelectable) {
                ((CapabilitySelectable)fragment).setSelected(i == selectedIndex);
            }
            if (fragment instanceof CapabilityActivable) {
                // Activation reflects whether any selection exists; for example, index 2 activates
                // all children, and -1 deactivates them all.
                boolean activated = (-1 != selectedIndex);
                ((CapabilityActivable)fragment).setActivated(activated);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mfe:selectable:savedSelected", selectedIndex);
    }

    public void resetSelection() {

        // Does nothing when there is no selection, so children are deactivated only when a
        // selection is actually cleared.
        if (-1 != selectedIndex) {
            FragmentHolder fh = this.getChildAt(selectedIndex);

            if ((null != fh) && (fh.get() instanceof CapabilitySelectable)) {
                ((CapabilitySelectable) fh.get()).setSelected(false); // Set not selected
            }

            selectedIndex = -1; // Clean selection
            this.setChildrenActivated(false); // Set not activated
        }
    }

    /**
     * Selects by calling the child's click(); this method never writes selectedIndex itself. It
     * returns false for an index with no child, a child that is not CapabilityClickable, or one
     * whose isClickable is false.
     */
    public boolean setSelected(int index) {

        FragmentHolder fh = this.getChildAt(index);

        if (null != fh) {
            if (fh.get() instanceof CapabilityClickable) {
                Object fragment = fh.get();
                if (((CapabilityClickable) fragment).isClickable()) {
                    ((CapabilityClickable) fragment).click(); // Click the item

                    if (Tracer.isLoggable("SelectableGroupFragment",
                                          Log.DEBUG)) {
                        Tracer.d("SelectableGroupFragment",
                                 "setSelected(" + Integer.toString(index) + ") succeeded");
                    }

                    return true;
                }
            }
        }

        if (Tracer.isLoggable("SelectableGroupFragment",
                              Log.DEBUG)) {
            Tracer.d("SelectableGroupFragment",
                     "setSelected(" + Integer.toString(index) + ") failed");
        }

        return false;
    }
}
