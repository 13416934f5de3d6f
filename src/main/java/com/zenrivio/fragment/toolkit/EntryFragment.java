/*
 * Shows a single clickable row with an optional icon, title, summary and right-side icon, backed
 * by a fragment. onInflate2 stores attribute values in fields; onCreateView then finds the row's
 * child views, and bindView pushes those values into them. A click goes first through the
 * registered OnClickObserver instances in order. The first one that returns true consumes the
 * click; if none does, takeAction runs. The selected and activated flags live in fields, and the
 * background drawable level is carried over when the background changes, so both survive
 * rebinding.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.concurrent.SnapshotArrayList;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.resources.R;
import com.zenrivio.utils.CompatibilityUtils;

import java.lang.ref.WeakReference;

public class EntryFragment extends ActionFragment implements
        View.OnClickListener,
        CapabilityActivable, CapabilityClickable, CapabilitySelectable,
        CapabilityLevelBackground {

    /**
     * Zero means no background came from XML, and bindView then leaves the layout's own background
     * alone.
     */
    protected int mAttrBackground = 0;
    protected int mAttrIcon = 0;
    protected CharSequence mAttrTitle = null;
    protected CharSequence mAttrSummary = null;

    private View entryView = null;
    private ImageView iconView = null;
    private TextView titleView = null;
    private TextView summaryView = null;
    private ImageView rightIconView = null;

    /**
     * Observers are held weakly. One that has been garbage-collected yields null from get() and is
     * skipped in onClick, so this fragment does not keep it alive.
     */
    private final SnapshotArrayList<WeakReference> observers
            = new SnapshotArrayList<WeakReference>(1, WeakReference.class);

    private boolean selected = false;
    private boolean activated = false;

    public EntryFragment() {
    }

    /**
     * Pushes the combined selected state to the view. Before onCreateView runs there is no view,
     * and the state is kept only in the fields.
     */
    private final void refreshViewSelected() {
        if (entryView != null) {
            entryView.setSelected(getEntryViewSelectedState());
        }
    }
    
    /**
     * Called from onCreateView after the child views are found. Calling it earlier finds only null
     * views, so every setter below does nothing.
     */
    protected void bindView(View view) {
        if (mAttrBackground != 0) {
            setBackgroundResource(mAttrBackground);
        }
        // setIcon ignores 0, so a missing icon attribute keeps whatever image the layout defines.
        // A null title or summary hides that view.
        setIcon(mAttrIcon);
        setTitle(mAttrTitle);
        setSummary(mAttrSummary);
        refreshViewSelected();
    }

    @Override
    public void click() {
        // A row disabled through setClickable ignores programmatic clicks just as it ignores
        // touches.
        if (entryView != null && entryView.isEnabled()) {
            onClick(entryView);
        }
    }
    
    /**
     * The view shows as selected only when both flags are true: selected=true with activated=false
     * gives false.
     */
    protected boolean getEntryViewSelectedState() {
        return selected & activated;
    }
    
    public void hideRightIconForever() {
        if (rightIconView != null) {
            rightIconView.setVisibility(View.GONE);
        }
        // Dropping the reference turns later setRightIcon calls into no-ops until onCreateView
        // looks the view up again.
        rightIconView = null;
    }

    @Override
    public boolean isActivated() {
        return activated;
    }

    @Override
    public boolean isClickable() {
        // isFeatureVisible comes from the base class. A row that has no view is never reported as
        // clickable.
        return isFeatureVisible() && entryView != null && entryView.isEnabled();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onClick(View v) {
        for (WeakReference i : observers.getSnapshot()) {
            OnClickObserver l = (OnClickObserver) i.get();
            // A new FragmentHolder is made for each observer. Returning true stops the loop and
            // skips takeAction, so later observers never see that click.
            if (l != null && l.onClick(new FragmentHolder(this))) {
                return;
            }
        }
        takeAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A layout without an R.id.entry child uses its root as the entry view.
        entryView = view.findViewById(R.id.entry);
        if (entryView == null) {
            entryView = view;
        }

        iconView = (ImageView) entryView.findViewById(R.id.icon);

        titleView = (TextView) entryView.findViewById(R.id.title);
        summaryView = (TextView) entryView.findViewById(R.id.summary);

        // Each lookup returns null when the layout lacks that id, and every setter checks for null
        // before using the view.
        rightIconView = (ImageView) entryView.findViewById(R.id.next);

        bindView(entryView);

        entryView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onInflate2(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {

        super.onInflate2(activity, attrs, savedInstanceState);

        // Values go into fields because no views exist yet at inflate time. bindView applies them
        // later. attr is the index within R.styleable.EntryFragment.
        final TypedArray array = ExtTypedArray.get(activity.obtainStyledAttributes(attrs,
                R.styleable.EntryFragment));
        final int count = array.getIndexCount();
        for (int i = 0; i < count; ++i) {
            final int attr = array.getIndex(i);
            switch (attr) {
                case 0:
                    // Attributes absent from XML are not returned by getIndex, so their fields
                    // keep their defaults. getResourceId falls back to 0, meaning no resource.
                    mAttrBackground = array.getResourceId(attr, 0);
                    break;
                case 1:
                    mAttrIcon = array.getResourceId(attr, 0);
                    break;
                case 2:
                    mAttrTitle = array.getString(attr);
                    break;
                case 3:
                    mAttrSummary = array.getString(attr);
                    break;
            }
        }
        array.recycle();
    }

    @Override
    protected void onInitializeAttributes(Activity activity) {
        // Subclasses that override this call super first, so this layout still applies unless they
        // replace it.
        mAttrLayout = R.layout.entry_fragment;
    }

    @Override
    public void setActivated(boolean activated) {
        // An unchanged value skips the view update.
        if (this.activated != activated) {
            this.activated = activated;
            refreshViewSelected();
        }
    }

    @Override
    public void setBackgroundLevel(int level) {
        if (entryView != null) {
            Drawable drawable = entryView.getBackground();
            if (drawable != null) {
                drawable.setLevel(level);
            }
        }
    }

    public void setBackgroundResource(int resid) {
        if (entryView != null) {
            Drawable drawable = entryView.getBackground();
            // The old drawable's level is read before the swap and then applied to the new
            // background, so a position level set by a list group survives. Example: an old level
            // of 2 becomes level 2 on the new drawable.
            CompatibilityUtils.setBackgroundResource(entryView, resid);
            if (drawable != null) {
                setBackgroundLevel(drawable.getLevel());
            }
        }
    }

    @Override
    public void setClickable(boolean enabled) {
        if (entryView != null) {
            entryView.setEnabled(enabled);
        }
    }

    public void setIcon(int iconResid) {
        // Zero means keep the current icon, not clear it.
        if (iconView != null && iconResid != 0) {
            iconView.setImageResource(iconResid);
        }
    }

    @Override
    public void setOnClickObserver(OnClickObserver observer) {
        // Observers only accumulate here. Each one gets a chance at every click until it is
        // garbage-collected.
        observers.add(new WeakReference<OnClickObserver>(observer));
    }

    public void setRightIcon(boolean show){
        if (rightIconView != null) {
            if (show) {
                rightIconView.setVisibility(View.VISIBLE);
            }
            else {
                rightIconView.setVisibility(android.view.View.GONE);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            refreshViewSelected();
        }
    }

    public void setSummary(CharSequence summary) {
        if (summaryView != null) {
            // Null hides the summary view; any non-null value, even an empty one, shows it.
            if (summary != null) {
                summaryView.setText(summary);
                summaryView.setVisibility(View.VISIBLE);
            } else {
                summaryView.setVisibility(View.GONE);
            }
        }
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            if (title != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(android.view.View.GONE);
            }
        }
    }
}
