/*
 * Shows the first child that is not hidden and sets every other CapabilityVisible child to GONE.
 * visibleIndex holds that position. It is recomputed on each hidden change, saved with the
 * instance state, restored before inflation, and applied to the children in onPostInflation.
 */
package com.zenrivio.fragment.toolkit;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.FragmentHolder;

/**
 * A group fragment that has only single visible child, which is the first item of the child group
 * that set to visible by default.
 */
public class PrioritizedFragment extends GroupFragment {

    /**
     * Position of the shown child; it can equal getChildCount() when no child qualifies, and then
     * onPostInflation hides every child.
     */
    private int visibleIndex = 0;   // current visible child index, default is the first child

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        if (null != savedInstanceState) {
            // A missing key gives -1, which matches no child, so onPostInflation would then hide
            // all of them.
            visibleIndex = savedInstanceState.getInt("mfe:prioitized:savedVisibieFragment", -1); // get
            if (Tracer.isLoggable("PrioritizedFragment",
                                  Log.DEBUG)) {
                Tracer.d("PrioritizedFragment",
                         "Restored: visibleIndex = " + String.valueOf(visibleIndex));
            }
        }

        // Restored before the superclass call, so any onPostInflation that runs inside it sees the
        // saved index.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(FragmentHolder fh) {
        super.onHiddenChanged(fh);

        int accessed;
        int index;
        int count = this.getChildCount();

        // Hidden children before the first unhidden one are set to GONE; children that are not
        // CapabilityVisible are passed over and never end the search.
        for (index = 0; index < count; index++) { // Find the first visible child
            FragmentHolder child = this.getChildAt(index);

            Object fragment = child.get();
            if (fragment instanceof CapabilityVisible) { // Child is visible ?
                if (!child.isHidden()) {
                    ((CapabilityVisible) fragment).setVisibility(View.VISIBLE); // Force it visible
                    break;
                } else {
                    ((CapabilityVisible) fragment).setVisibility(View.GONE);
                }
            }
        }

        // If no child qualifies, index equals count here; for example, three hidden children give
        // visibleIndex 3.
        visibleIndex = index; // Use this visible child

        // Every child after the chosen one is set to GONE, whether or not it is hidden.
        for (accessed = index + 1; accessed < count; accessed++) {
            Object fragment = this.getChildAt(accessed).get();

            if (fragment instanceof CapabilityVisible) {
                ((CapabilityVisible) fragment).setVisibility(View.GONE);
            }
        }

        if (Tracer.isLoggable("PrioritizedFragment",
                              Log.DEBUG)) {
            Tracer.d("PrioritizedFragment",
                     "onHiddenChanged(" + fh.get().toString() + "), visibleIndex = " +
                     String.valueOf(visibleIndex));
        }
    }

    @Override
    protected void onPostInflation(boolean inflated) {
        super.onPostInflation(inflated);

        int index;
        int count = this.getChildCount();
        for (index = 0; index < count; index++) { // Hide all but visible child
            Object fragment = this.getChildAt(index).get();

            if (fragment instanceof CapabilityVisible) {
                int visibility = ((index == visibleIndex) ? View.VISIBLE : View.GONE);
                ((CapabilityVisible)fragment).setVisibility(visibility);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mfe:prioitized:savedVisibieFragment", visibleIndex); // save
    }
}
