package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.concurrent.SnapshotArrayList;
import com.zenrivio.fragment.FragmentEx;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.license.FeaturesUri;
import com.zenrivio.resources.R;

import java.lang.ref.WeakReference;

/**
 * Base of the toolkit fragments: the name, layout and feature attributes read from a layout tag,
 * the licence answers for the feature, dialogs, and the detach and hidden observers.
 */
public class BaseFragment extends FragmentEx
    implements CapabilityInflatable, CapabilityNamed, CapabilityVisible {

    protected String mAttrName = "";            // The name attribute of the fragment

    protected int mAttrLayout = 0;              // The layout attribute of the fragment

    protected String mAttrFeature = null;       // The features of the fragment, split by '|'

    /**
     * Makes onInitializeAttributes run once, whether onAttach or onInflate2 comes first.
     */
    private boolean attributesInitialized = false;

    private SparseArray<Dialog> dialogs;

    private final SnapshotArrayList<WeakReference> detachObservers
        = new SnapshotArrayList<WeakReference>(1, WeakReference.class);

    private final SnapshotArrayList<WeakReference> hiddenObservers
        = new SnapshotArrayList<WeakReference>(1, WeakReference.class);

    private void initializeAttributes(Activity activity) {

        if (!attributesInitialized) {
            onInitializeAttributes(activity);
            attributesInitialized = true;
        }
    }

    /**
     * No features means visible, enabled and not premium.
     */
    private FeaturesUri getFeaturesUri() {
        return TextUtils.isEmpty(mAttrFeature) ? FeaturesUri.Default
                : new FeaturesUri(getActivity(), mAttrFeature);
    }

    @Override
    public String getName() {
        return mAttrName;
    }

    protected boolean isFeatureEnable() {
        return getFeaturesUri().isEnable();
    }

    protected boolean isFeaturePremium() {
        return getFeaturesUri().isPremium();
    }

    protected boolean isFeatureVisible() {
        return getFeaturesUri().isVisible();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initializeAttributes(activity);
    }

    protected Dialog onCreateDialog(int id) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mAttrLayout != 0) {
            return inflater.inflate(mAttrLayout, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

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

        for (WeakReference r : detachObservers.getSnapshot()) {
            OnDetachObserver observer = (OnDetachObserver) r.get();
            if (null != observer) {
                observer.OnDetach(new FragmentHolder(this));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        for (WeakReference r : hiddenObservers.getSnapshot()) {
            OnHiddenChangedObserver observer = (OnHiddenChangedObserver) r.get();
            if (null != observer) {
                observer.onHiddenChanged(new FragmentHolder(this));
            }
        }
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        this.onInflate2(activity, attrs, savedInstanceState);
    }

    @Override
    public void onInflate2(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        // The one-time hook runs before the XML attributes overwrite the fields.
        initializeAttributes(activity);

        TypedArray array = ExtTypedArray.get(activity.obtainStyledAttributes(attrs,
                R.styleable.BaseFragment));

        final int N = array.getIndexCount();
        for (int i = 0; i < N; i++) {
            int index = array.getIndex(i);
            switch (index) {
                case 0:
                    mAttrName = array.getString(index);
                    break;

                case 1:
                    mAttrLayout = array.getResourceId(index, 0);
                    break;

                case 2:
                    mAttrFeature = array.getString(index);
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
    public void setOnDetachObserver(OnDetachObserver observer) {
        detachObservers.add(new WeakReference(observer));
    }

    @Override
    public void setOnHiddenChangedObserver(OnHiddenChangedObserver observer) {
        hiddenObservers.add(new WeakReference(observer));
    }

    @Override
    public void setVisibility(int visibility) {
        View view = getView();
        if (null != view) {
            view.setVisibility(visibility);
        }
    }

    /**
     * A cached dialog is reused for the id, and onPrepareDialog runs before every show. Returns
     * false only when onCreateDialog gives null.
     */
    public final boolean showDialog(int id) {

        if (null == dialogs) {
            dialogs = new SparseArray<Dialog>();
        }

        Dialog dialog = dialogs.get(id);
        if (null == dialog) {
            dialog = onCreateDialog(id);
            if (null == dialog) {
                return false;
            }
            dialogs.put(id, dialog);
        }

        onPrepareDialog(id, dialog);
        dialog.show();

        return true;
    }
}
