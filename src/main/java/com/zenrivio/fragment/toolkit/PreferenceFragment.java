/*
 * A preference screen configured from layout attributes, with its own dialog bookkeeping.
 * onInflate2 reads the name, layout, title and preferences resource, and onActivityCreated adds
 * the preferences once and then recreates any dialogs stored in the saved state. showDialog,
 * dismissDialog and removeDialog keep dialogs in a map keyed by integer id; onSaveInstanceState
 * writes each dialog's state under a per-id key, and onDestroy dismisses those still showing.
 * setPreferenceScreen removes FeaturePreference entries that are not visible, and onDetach
 * notifies detach observers that are held only weakly.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.concurrent.SnapshotArrayList;
import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.PreferenceFragmentEx;
import com.zenrivio.preference.FeaturePreference;
import com.zenrivio.resources.R;

import java.lang.ref.WeakReference;

/**
 * A fragment to represent a collection of @c Preference objects.
 *
 */
public class PreferenceFragment extends PreferenceFragmentEx
    implements CapabilityInflatable, CapabilityNamed {

    protected String mAttrName = "";            // The name attribute of the fragment

    protected int mAttrLayout = 0;              // The layout attribute of the fragment

    protected int mAttrPreferences = 0;         // Preferences from the resource ID.

    protected CharSequence mAttrTitle = null;   // The title of the fragment

    /**
     * Ensures onInitializeAttributes runs once, whether onAttach or onInflate2 arrives first.
     */
    private boolean attributesInitialized = false;  // A flag to indicate the attributes has been initialized.
    /**
     * Set only after addPreferencesFromResource succeeds, so a failed attempt is tried again on
     * the next onActivityCreated.
     */
    private boolean preferencesAdded = false;       // A flag to indicate the preferences from resources has been added.

    /**
     * Created on first use by showDialog or a state restore; null means no dialog was ever
     * registered, and the other dialog methods check for that.
     */
    private SparseArray<Dialog> dialogs;

    /**
     * Held through weak references so registering does not keep an observer alive.
     */
    private final SnapshotArrayList<WeakReference> detachObservers
        = new SnapshotArrayList<WeakReference>(1, WeakReference.class);

    /**
     * For example, id 3 gives "mfe:dialog_3", the bundle key under which that dialog's state is
     * saved and read back.
     */
    private static String dialogKey(int id) {
        return "mfe:dialog_" + id;
    }

    private void initializeAttributes(Activity activity) {

        if (!attributesInitialized) {
            onInitializeAttributes(activity);
            attributesInitialized = true;
        }
    }

    /**
     * Dismisses the dialog but keeps it in the map, so the next showDialog reuses it and its state
     * is still saved; removeDialog drops it instead.
     */
    public final void dismissDialog(int id) {

        if (null != dialogs) {
            Dialog dialog = dialogs.get(id);
            if (null != dialog) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public String getName() {
        return mAttrName;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs before the superclass call, so the preferences are already added when that call
        // runs.
        onCreatePreferences(savedInstanceState);

        super.onActivityCreated(savedInstanceState);

        if (null != savedInstanceState) {
            Bundle data = savedInstanceState.getBundle("mfe:savedDialogs");
            if (null != data) {
                // The id array says which per-id bundles to read; an id whose bundle is missing,
                // or whose onCreateDialog returns null, is skipped.
                int[] ids = data.getIntArray("mfe:savedDialogIds");
                int size = ids.length;
                dialogs = new SparseArray<Dialog>(size);

                for (int i = 0; i < size; i++) {
                    Integer id = ids[i];
                    Bundle states = data.getBundle(dialogKey(id));

                    if (null != states) {
                        Dialog dialog = onCreateDialog(id);
                        if (null != dialog) {
                            dialogs.put(id, dialog);
                            onPrepareDialog(id, dialog);
                            // onPrepareDialog runs first, and then the saved dialog state is
                            // applied on top of it.
                            dialog.onRestoreInstanceState(states);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initializeAttributes(activity);
    }

    /**
     * Subclasses return the dialog for an id; null makes showDialog return false and skips that id
     * on restore.
     */
    protected Dialog onCreateDialog(int id) {
        return null;
    }

    protected void onCreatePreferences(Bundle savedInstanceState) {

        if (!preferencesAdded) { // Preferences have not been added ?
            if (0 != mAttrPreferences) {
                try {
                    this.addPreferencesFromResource(mAttrPreferences);
                    preferencesAdded = true; // Mark it added once succeeded
                } catch (Exception e) {
                    Tracer.w("PreferenceFragment", "addPreferencesFromResource()", e);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        if (mAttrLayout != 0) {
            view = inflater.inflate(mAttrLayout, container, false);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }

        // Applies to both the custom layout and the default view: a title view is filled from
        // mAttrTitle, or hidden when that is null.
        View title = view.findViewById(R.id.title);
        if ((null != title) && (title instanceof TextView)) {
            if (null != mAttrTitle) { // Set attribute title if any
                ((TextView)title).setText(mAttrTitle);
            } else { // Hide if no attribute title
                title.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only dialogs that are still showing are dismissed; the map itself is left as it is.
        if (null != dialogs) { // Dismiss all showing dialogs
            int size = dialogs.size();
            for (int i = 0; i < size; i++) {
                Dialog dialog = dialogs.valueAt(i);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        WeakReference[] observers = detachObservers.getSnapshot();

        for (WeakReference r : observers) {
            // A reference whose observer has been collected yields null and is skipped.
            CapabilityInflatable.OnDetachObserver observer = (CapabilityInflatable.OnDetachObserver) r.get();
            if (null != observer) {
                observer.OnDetach(new FragmentHolder(this));
            }
        }
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // Framework inflation is routed to onInflate2, so the same attribute parsing serves both
        // the framework and NestedFragment's factory.
        this.onInflate2(activity, attrs, savedInstanceState);
    }

    @Override
    public void onInflate2(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        initializeAttributes(activity);

        TypedArray array = ExtTypedArray.get(activity.obtainStyledAttributes(attrs,
                R.styleable.PreferenceFragment));

        final int N = array.getIndexCount();
        for (int i = 0; i < N; i++) {
            // Indices 0 to 3 follow R.styleable.PreferenceFragment; attributes that are absent
            // keep their current values.
            int index = array.getIndex(i);
            switch (index) {
                case 0:
                    mAttrName = array.getString(index);
                    break;

                case 1:
                    mAttrLayout = array.getResourceId(index, 0);
                    break;

                case 2:
                    mAttrTitle = array.getString(index);
                    break;

                case 3:
                    mAttrPreferences = array.getResourceId(index, 0);
                    break;

                default:
                    break;
            }
        }

        array.recycle();
    }

    protected void onInitializeAttributes(Activity activity) {

    }

    protected void onPrepareDialog(int id, Dialog dialog) {
        dialog.setOwnerActivity(this.getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (null != dialogs) {
            int size = dialogs.size();

            // Every dialog in the map is saved, showing or not, because dismissDialog keeps
            // entries; an empty map writes nothing.
            if (size != 0) { // Has showing dialog(s) ?
                Bundle data = new Bundle();
                int[] ids = new int[dialogs.size()];

                for (int i = 0; i < size; i++) {
                    int id = ids[i] = dialogs.keyAt(i);
                    Dialog dialog = dialogs.valueAt(i);
                    Bundle states = dialog.onSaveInstanceState();

                    // For example, ids {2, 5} produce the keys "mfe:dialog_2" and "mfe:dialog_5",
                    // plus the id array under "mfe:savedDialogIds".
                    data.putBundle(dialogKey(id), states);
                }

                data.putIntArray("mfe:savedDialogIds", ids);
                outState.putBundle("mfe:savedDialogs", data);
            }
        }
    }

    public final void removeDialog(int id) {

        if (null != dialogs) {
            Dialog dialog = dialogs.get(id);

            if (null != dialog) {
                dialog.dismiss();
                dialogs.remove(id);
            }
        }
    }

    @Override
    public void setOnDetachObserver(CapabilityInflatable.OnDetachObserver observer) {
        detachObservers.add(new WeakReference(observer));
    }

    @Override
    public void setPreferenceScreen(PreferenceScreen preferenceScreen) {

        // The index advances only when nothing was removed, because a removal shifts the next
        // preference into position i.
        int i = 0;
        while (i < preferenceScreen.getPreferenceCount()) {
            Preference pref = preferenceScreen.getPreference(i);

            if (pref instanceof FeaturePreference) {
                FeaturePreference fpref = (FeaturePreference) pref;

                if (!fpref.isFeatureVisible()) {
                    preferenceScreen.removePreference(pref);
                    continue;
                }
            }

            i++;
        }

        super.setPreferenceScreen(preferenceScreen);
    }

    public final boolean showDialog(int id) {

        if (null == dialogs) {
            dialogs = new SparseArray<Dialog>();
        }

        Dialog dialog = dialogs.get(id);
        // The first call for an id creates the dialog through onCreateDialog and caches it; later
        // calls reuse the cached dialog.
        if (null == dialog) {
            dialog = onCreateDialog(id);
            if (null == dialog) {
                return false;
            }
            dialogs.put(id, dialog);
        }

        // Preparation runs on every show, not only when the dialog is created.
        onPrepareDialog(id, dialog);
        dialog.show();

        return true;
    }
}
