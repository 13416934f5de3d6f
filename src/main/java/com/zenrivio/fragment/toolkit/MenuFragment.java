/*
 * Turns a fragment declared in a layout into an options-menu entry. onInflate2 reads the menu
 * attributes into fields. onCreateOptionsMenu either inflates a whole menu resource or adds one
 * item built from those fields, and onOptionsItemSelected runs takeAction when the chosen item's
 * id matches. The fragment's own view is a hidden placeholder. Between onStart and onStop it is
 * registered as a license observer, and each license change shows or hides its menu through
 * isFeatureVisible.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;
import com.zenrivio.resources.R;

/**
 * A fragment to represent an option menu item.
 *
 */
public class MenuFragment extends ActionFragment
    implements LicenseObserver {

    /**
     * Menu resource to inflate; any nonzero value means the single-item fields below are not used
     * to build the menu.
     */
    protected int mAttrResId = 0;

    /**
     * The id that onOptionsItemSelected compares against. When a menu resource is used, it must
     * equal an item id in that resource for the action to fire.
     */
    protected int mAttrItemId = 0;

    protected int mAttrGroupId = 0;

    protected int mAttrOrder = 0;

    protected int mAttrIcon = 0;

    protected CharSequence mAttrTitle = null;


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        if (0 != mAttrResId) { // Inflate menu from resource ?
            inflater.inflate(mAttrResId, menu);
        } else { // Add a menu item
            // The item starts with an empty title; the icon and title are applied only when their
            // attributes were given.
            MenuItem item = menu.add(mAttrGroupId, mAttrItemId, mAttrOrder, "");

            if (0 != mAttrIcon) {
                item.setIcon(mAttrIcon);
            }
            if (null != mAttrTitle) {
                item.setTitle(mAttrTitle);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        /* Unused. Just return a dummy view */
        View view = new View(getActivity().getApplicationContext());
        // GONE keeps the placeholder from taking up layout space.
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onInflate2(Activity activity, AttributeSet attrs, Bundle savedState) {
        super.onInflate2(activity, attrs, savedState);

        TypedArray array = ExtTypedArray.get(activity.obtainStyledAttributes(attrs,
                R.styleable.MenuFragment));

        final int N = array.getIndexCount();
        // Indices 0 to 5 follow the attribute order in R.styleable.MenuFragment; attributes that
        // are absent keep their current values.
        for (int i = 0; i < N; i++) {
            int index = array.getIndex(i);
            switch (index) {
                case 0:
                    mAttrResId = array.getResourceId(index, 0);
                    break;

                case 1:
                    mAttrItemId = array.getResourceId(index, 0);
                    break;

                case 2:
                    mAttrGroupId = array.getResourceId(index, 0);
                    break;

                case 3:
                    mAttrOrder = array.getInt(index, 0);
                    break;

                case 4:
                    mAttrIcon = array.getResourceId(index, 0);
                    break;

                case 5:
                    mAttrTitle = array.getString(index);
                    break;

                default:
                    break;
            }
        }

        array.recycle();
    }

    @Override
    public void onLicenseChanged() {
        this.setMenuVisibility(this.isFeatureVisible());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other item ids return false at once, leaving them for other handlers; for the matching
        // id the result is whatever takeAction returns.
        return ((item.getItemId() == mAttrItemId) && // Item is to trigger the action ?
                takeAction());                       // while action has been taken
    }

    @Override
    public void onStart() {
        super.onStart();
        new LicenseManagerDelegate(getActivity()).registerLicenseObserver(this);
        // Applies the current license state right away instead of waiting for a change
        // notification.
        this.onLicenseChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; a new delegate is built from the activity each
        // time.
        new LicenseManagerDelegate(getActivity()).unregisterLicenseObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so that onCreateOptionsMenu adds the menu item(s) triggering the action
        this.setHasOptionsMenu(true);
    }
}
