/*
 * Hosts child fragments declared in a layout. onCreateView inflates the layout for display.
 * onActivityCreated inflates the same layout a second time with this object as the inflater
 * factory, so each fragment tag is found or created and added to one child transaction. The
 * manager, transaction, saved state and container fields hold values only during that second pass.
 * Each inflated child goes to onFragmentInfalted, which subscribes to its hidden changes, and
 * onHiddenChanged copies those changes onto the matching child view. Subclasses can hook
 * onPreInflation and onPostInflation around the pass.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentInstantiater;
import com.zenrivio.fragment.FragmentManagerEx;
import com.zenrivio.fragment.FragmentTransactionEx;
import com.zenrivio.resources.R;

/**
 * A fragment to represent a place holder that inflate and host fragments defined in layout.
 *
 */
public class NestedFragment extends BaseFragment
    implements LayoutInflater.Factory,
               CapabilityVisible.OnHiddenChangedObserver {

    /**
     * Set only while onActivityCreated runs the factory pass; onCreateView(String, Context,
     * AttributeSet) reads them, so it depends on being called inside that pass.
     */
    private FragmentManagerEx fragmentManager;
    private FragmentTransactionEx transaction;
    private Bundle savedState;
    private NoLayoutViewGroup container;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stays false if the pass throws; onPostInflation receives this flag in either case.
        boolean inflated = false;

        this.onPreInflation(savedInstanceState);

        try {
            fragmentManager = this.getChildFragmentManagerEx();
            transaction = fragmentManager.beginTransaction();

            savedState = savedInstanceState;

            container = new NoLayoutViewGroup(this.getActivity());
            LayoutInflater inflater = this.getActivity().getLayoutInflater();
            inflater = inflater.cloneInContext(this.getActivity());
            inflater.setFactory(this);
            // With attachToRoot false the root only supplies layout params; the result is
            // discarded because the pass is run for its factory calls.
            inflater.inflate(mAttrLayout, container, false);

            // Commits only when at least one new fragment was added; fragments that were found
            // again need no transaction.
            if (!transaction.isEmpty()) {
                transaction.commit();
            }

            inflated = true;
        } catch (Exception e) {
            Tracer.e("NestedFragment", "onActivityCreated()", e);
        } finally {
            // Cleared in finally so these references do not outlive the pass, even after an
            // exception.
            transaction = null;
            fragmentManager = null;
            savedState = null;
            container = null;
        }

        this.onPostInflation(inflated);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        inflater = this.getActivity().getLayoutInflater().cloneInContext(this.getActivity());
        inflater.setFactory(new FragmentTagFactory((byte) 0));

        return inflater.inflate(mAttrLayout, container, false);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        // Tags other than fragment skip this block and also get the shared container back.
        if ("fragment".equals(name)) {

            FragmentHolder fh = null;

            String clazz = attrs.getAttributeValue(null, "class");
            TypedArray array =
                ExtTypedArray.get(context.obtainStyledAttributes(attrs, R.styleable.Fragment));

            // A class attribute with no namespace takes precedence; the styleable value at index 0
            // is the fallback.
            if (null == clazz) {
                clazz = array.getString(0);
            }
            int id = array.getResourceId(1, View.NO_ID);
            String tag = array.getString(2);
            array.recycle();

            if ((null == tag) && (View.NO_ID == id)) {
                throw new IllegalArgumentException(attrs.getPositionDescription()
                        + ": Must specify unique android:id or android:tag");
            }

            // A tag takes precedence over an id for lookup when both are set.
            if (null != tag) {
                fh = fragmentManager.findFragmentByTag(tag);
            } else {
                fh = fragmentManager.findFragmentById(id);
            }

            if (null == fh) {
                // New fragments get null saved state in onInflate2, while fragments found again
                // below get the saved state of the pass.
                fh = FragmentInstantiater.instantiate(context, clazz);
                Object fragment = fh.get();

                if (fragment instanceof CapabilityInflatable) {
                    ((CapabilityInflatable) fragment).onInflate2((Activity) context, attrs, null);
                } else if (Tracer.isLoggable("NestedFragment", Log.WARN)) {
                    Tracer.w("NestedFragment",
                             "Inflating an non-CapabilityInflatable fragment - " + clazz);
                }

                // A child without an id is added under this fragment's own id; for example, a
                // tag-only child inside a fragment with id 7 goes to container 7.
                int containerId = ((View.NO_ID == id) ? this.getId() : id);
                transaction.add(containerId, fragment, tag);
            } else {
                Object fragment = fh.get();

                if (fragment instanceof CapabilityInflatable) {
                    ((CapabilityInflatable) fragment).onInflate2((Activity) context, attrs, savedState);
                } else if (Tracer.isLoggable("NestedFragment", Log.WARN)) {
                    Tracer.w("NestedFragment",
                             "Re-inflating a non-CapabilityInflatable fragment - " + clazz);
                }
            }

            this.onFragmentInfalted(fh);
        }

        // A non-null view is returned for every tag, so the inflater never falls back to creating
        // the view itself.
        return container; // We always return this viewGroup but not null
    }

    protected void onFragmentInfalted(FragmentHolder fh) {

        if (fh.get() instanceof CapabilityVisible) {
            CapabilityVisible visible = (CapabilityVisible) fh.get();
            visible.setOnHiddenChangedObserver(this); // Observe on the visibility changed of the
                                                      // child
        }
    }

    @Override
    public void onHiddenChanged(FragmentHolder fh) {

        if ((null != fh) && (null != fh.get())) {
            int id = fh.getId();

            // Children without their own id share this fragment's id, so there is no separate
            // child view to toggle.
            if (this.getId() != id) { // Not me ?
                View child = null;
                View view = this.getView();

                if ((null != view) && (null != (child = view.findViewById(id)))) {
                    int visibility = fh.isHidden() ? View.GONE : View.VISIBLE;

                    child.setVisibility(visibility);
                }
            }
        }
    }

    protected void onPostInflation(boolean inflated) {

    }

    protected void onPreInflation(Bundle savedInstanceState) {

    }
}
