/*
 * Shows a feature's risk status by setting one drawable level on the fragment background, the
 * notch background and the indicator image, and reports that status to RiskRatingManager under a
 * key built for this instance. setStatus and enabled changes both go through onStatusChanged,
 * which picks the level and rates again. onCreate and hidden changes also rate, and onDestroy
 * removes the entry.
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

import com.zenrivio.resources.R;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.riskrating.RiskRatingManager;

public class StatusFeatureFragment extends FeatureFragment {
	/**
	 * Starts at Safe, so onCreateView applies Safe's ordinal until setStatus changes it.
	 */
	private RiskLevel status = RiskLevel.Safe;
	private View summaryPane;
	private ImageView indicator;
	private Drawable notchBackground;
	/**
	 * Built in onCreate from the feature name, ".sf." and this object's hash code, so fragments
	 * for the same feature report under different keys.
	 */
	private String ratingKey;

	/**
	 * A resource id of 0 leaves the indicator image from the layout unchanged.
	 */
	protected int mAttrIndicator = 0;
	/**
	 * When false, neither doRating nor onDestroy touches RiskRatingManager.
	 */
	protected boolean mAttrRating = true;

	/**
	 * notchBackground and indicator stay null until onCreateView finds them, and also when the
	 * layout lacks them, so only the background level is set then.
	 */
	private void applyLevel(int level) {
		setBackgroundLevel(level);
		if(notchBackground != null) {
			notchBackground.setLevel(level);
		}
		if(indicator != null) {
			indicator.setImageLevel(level);
		}
	}

	/**
	 * A hidden fragment removes its entry and a shown one rates its current status, so only
	 * visible fragments count towards the rating.
	 */
	protected void doRating() {
		if(mAttrRating) {
			RiskRatingManager rrm = RiskRatingManager.getInstance(getActivity());
			if(isHidden()) {
				rrm.remove(ratingKey);
			} else {
				rrm.rate(ratingKey, status);
			}
		}
	}

	@Override
	protected boolean getEntryViewSelectedState() {
		// True when the selected and activated flags agree, whether both are true or both are
		// false.
		return isSelected() == isActivated();
	}

	public RiskLevel getStatus() {
		return status;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before doRating, which uses it as the rating key.
		ratingKey = mAttrFeature + ".sf." + String.valueOf(this.hashCode());

		doRating();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		//init indicator
		indicator = (ImageView)view.findViewById(R.id.indicator);
		if(indicator != null && mAttrIndicator != 0) {
			indicator.setImageResource(mAttrIndicator);
		}

		//init notch
		View notch = view.findViewById(R.id.notch);
		if(notch != null) {
			notchBackground = notch.getBackground();
		}

		summaryPane = view.findViewById(R.id.summaryPane);

		// Applies the stored status, so a status set before the view existed is shown once the
		// view is built.
		applyLevel(status.ordinal());
		return view;
	}

	@Override
	public void onDestroy() {
		if(mAttrRating) {
			RiskRatingManager.getInstance(getActivity()).remove(ratingKey);
		}
		super.onDestroy();
	}

	@Override
	protected void onEnabledChanged(boolean newValue) {
		// Re-applies the level so it follows the enabled flag, then lets FeatureFragment handle
		// the change.
		onStatusChanged(status);
		super.onEnabledChanged(newValue);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		doRating();
	}

	@Override
	public void onInflate2(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate2(activity, attrs, savedInstanceState);

		TypedArray a = activity.obtainStyledAttributes(attrs, R.styleable.StatusFeatureFragment);
		a = ExtTypedArray.get(a);

		// Indices 0 and 1 follow the attribute order in R.styleable.StatusFeatureFragment. The
		// defaults match the field initialisers.
		for (int i = 0, N = a.getIndexCount(); i < N; ++i) {
			int attr = a.getIndex(i);
			switch(attr) {
			case 0:
				// The default 0 means no indicator override, which matches the field initialiser.
				mAttrIndicator = a.getResourceId(attr, 0);
				break;
			case 1:
				mAttrRating = a.getBoolean(attr, true);
				break;
			}
		}

		a.recycle();
	}

	@Override
	protected void onInitializeAttributes(Activity activity) {
		super.onInitializeAttributes(activity);
		// Overrides any layout chosen by the superclass, because the ids looked up in onCreateView
		// come from feature_fragment.
		mAttrLayout = R.layout.feature_fragment;
	}

	protected void onStatusChanged(RiskLevel status) {
		if(isEnabled()) {
			applyLevel(status.ordinal());
		} else {
			// A disabled fragment uses values().length, one past the last ordinal; if RiskLevel
			// had three constants, the enabled levels would be 0 to 2 and the disabled level 3.
			applyLevel(RiskLevel.values().length);
		}

		doRating();
	}

	public void setStatus(RiskLevel status) {
		// Setting the same status returns early, with no redraw or re-rating.
		if(this.status != status) {
			this.status = status;
			onStatusChanged(status);
		}
	}

	@Override
	public void setSummary(CharSequence summary) {
		if(summaryPane != null) {
			// Only null hides the pane; an empty string keeps it visible.
			summaryPane.setVisibility(summary != null? View.VISIBLE : View.GONE);
		}
		super.setSummary(summary);
	}
}
