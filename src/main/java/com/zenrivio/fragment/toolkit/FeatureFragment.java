/*
 * Extends the entry row with an enabled state driven by the license and with a premium label.
 * onStart registers with the license manager and applies the current license at once, and onStop
 * unregisters. Each license change updates the enabled, hidden and premium state. The enabled flag
 * changes at once, while the enabled and premium view updates are posted to the UI thread as
 * runnables, and the view-update methods do nothing when the fragment has no view. When the row is
 * disabled, a click goes to the disabled action or fragment instead of the normal one.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import com.zenrivio.fragment.FragmentEx;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;
import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.ConfigManager;

public class FeatureFragment extends EntryFragment implements LicenseObserver {

    protected int mAttrDisabledIcon = 0;
    protected String mAttrDisabledAction = null;
    protected String mAttrDisabledFragmentClass = null;
    protected CharSequence mAttrDisabledSummary = null;

    /**
     * Starts as true, so the row is usable until a license check says otherwise.
     */
    boolean enabled = true;
    
    private final Runnable enabledChangedRunnable = new FeatureEnabledRunnable(this);

    private final Runnable premiumUpdateRunnable = new FeaturePremiumRunnable(this);

    public FeatureFragment() {
    }

    public boolean isEnabled(){
        return enabled;
    }

    protected void onEnabledChanged(boolean fromInitialize) {
        if (isAdded() && getView() != null){
            // The disabled icon is used only when the row is disabled and a disabled icon is
            // configured; otherwise the normal icon stays.
            setIcon(!enabled && mAttrDisabledIcon != 0 ? mAttrDisabledIcon : mAttrIcon);
            int subscriptionType = new LicenseManagerDelegate(getActivity()).getSubscriptionType();
            // The expired summary replaces the normal one only for subscription type 2 while
            // disabled. Every other combination shows mAttrSummary.
            if (2 == subscriptionType && !enabled){
                setSummary(mAttrDisabledSummary);
            } else{
                setSummary(mAttrSummary);
            }
            setRightIcon(enabled);
        }
    }

    @Override
    public void onInflate2(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate2(activity, attrs, savedInstanceState);
        // Read from R.styleable.FeatureFragment, so its indices 0 to 2 are separate from those
        // EntryFragment reads.
        final TypedArray array = ExtTypedArray.get(activity.obtainStyledAttributes(attrs,
                R.styleable.FeatureFragment));
        final int N = array.getIndexCount();
        for (int i = 0; i < N; ++i) {
            final int attr = array.getIndex(i);
            switch (attr) {
                case 0:
                    mAttrDisabledIcon = array.getResourceId(attr, 0);
                    break;
                case 1:
                    mAttrDisabledAction = array.getString(attr);
                    break;
                case 2:
                    mAttrDisabledFragmentClass = array.getString(attr);
                    break;
            }
        }
        
        array.recycle();
    }

    @Override
    protected void onInitializeAttributes(Activity activity) {
        super.onInitializeAttributes(activity);
        int color = activity.getResources().getColor(R.color.subtext_disabled_feature);
        // The color is masked to its low 24 bits, dropping alpha, before being formatted as six
        // hex digits: 0xFF808080 becomes "#808080".
        this.mAttrDisabledSummary =  Html.fromHtml(String.format(
                        "<font color=\"#%06X\">%s</font>",
                        color & 0xFFFFFF,
                        activity.getString(R.string.feature_expired_subtext)));

    }

    @Override
    public void onLicenseChanged() {
        // The order is enabled state, then visibility, then the premium label, each taken from the
        // base class's feature checks.
        this.setEnabled(isFeatureEnable());
        this.setHidden(!isFeatureVisible());
        updatePremium();
    }

    protected void onPremiumChanged() {
        if (isAdded() && getView() != null){
            // Layouts without this id skip the premium logic.
            View premiumView = getView().findViewById(R.id.premium_label);
            if (premiumView != null) {
                ConfigManager config = ConfigManager.getInstance(getActivity());
                if (config.showFreemiumFeature(1)) {
                    int subscriptionType = new LicenseManagerDelegate(getActivity()).getSubscriptionType();
                    boolean isPremiumFeature = false;
                    // Subscription types 3 and 4 never show the label. For other types the label
                    // shows only if this feature is premium.
                    if (3 != subscriptionType && 4 != subscriptionType && isFeaturePremium()) {
                        isPremiumFeature = true;
                        FragmentHolder parent = getParentFragmentEx();
                        while (parent != null) {
                            // The label is shown only if no ancestor is premium itself
                            if (parent.get() instanceof BaseFragment
                                    && ((BaseFragment) parent.get()).isFeaturePremium()) {
                                isPremiumFeature = false;
                                break;
                            }
                            if (parent.get() instanceof FragmentEx) {
                                // The walk stops at the first ancestor that is not a FragmentEx,
                                // since only FragmentEx exposes its parent.
                                parent = ((FragmentEx) parent.get()).getParentFragmentEx();
                            } else {
                                parent = null;
                            }
                        }
                    }
                    premiumView.setVisibility(!isPremiumFeature ? View.GONE : View.VISIBLE);
                } else {
                    premiumView.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        new LicenseManagerDelegate(getActivity()).registerLicenseObserver(this);
        // Syncs with the license state at start rather than waiting for the first change
        // notification.
        onLicenseChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        new LicenseManagerDelegate(getActivity()).unregisterLicenseObserver(this);
    }
    
    public void setEnabled(boolean enabled) {
        // Without an activity the flag still changes, but no view update is posted.
        if (enabled != this.enabled) {
            this.enabled = enabled;
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(enabledChangedRunnable);
            }
        }
    }

    @Override
    public boolean takeAction() {
        // When the row is disabled, the disabled activity is tried first. If it does not start, a
        // running target of a non-repeatable fragment counts as handled. Only if neither applies
        // is the disabled fragment class started, and each step runs only when the one before
        // returned false.
        return enabled ? super.takeAction() :
            startActivity(mAttrDisabledAction) ||
            (!mAttrFragmentRepeatable && isTargetFragmentRunning()) ||
                    startFragment(
                            mAttrDisabledFragmentClass,
                            mAttrFragmentContainerView, mAttrFragmentTag);
    }

    protected void updatePremium() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(premiumUpdateRunnable);
        }
    }
}
