/*
 * Assigns background levels to its visible children so the first, middle and last rows of a list
 * group can be drawn differently. Levels are recomputed on start and whenever a child's hidden
 * state changes, but only while the adjust attribute is true. Only children that implement
 * CapabilityLevelBackground receive a level, and EntryFragment applies it to the level of its
 * background drawable.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.resources.R;

public class ListGroupFragment extends GroupFragment {

    public static final int BACKGROUND_LEVEL_MID = 0;
    public static final int BACKGROUND_LEVEL_FIRST = 1;
    public static final int BACKGROUND_LEVEL_LAST = 2;
    public static final int BACKGROUND_LEVEL_SINGLE = 3;
    protected boolean mAttrAdjustItemBackgroud = true;
    
    /**
     * Every visible child is first set to MID, then the first and last visible children are
     * overwritten. Example: visible A, B and C give A=FIRST, B=MID, C=LAST; if only B is visible,
     * it gets SINGLE. Hidden children keep their previous level.
     */
    private void updateBackgroundLevels() {
        if (mAttrAdjustItemBackgroud) {
            Object first = null;
            Object last = null;
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                FragmentHolder fragment = getChildAt(i);
                if (!fragment.isHidden()) {
                    last = fragment.get();
                    // first stays the earliest visible child even when it cannot take a level, in
                    // which case no child receives FIRST.
                    if (first == null) {
                        first = last;
                    }
                    if (last instanceof CapabilityLevelBackground) {
                        ((CapabilityLevelBackground) last).setBackgroundLevel(BACKGROUND_LEVEL_MID);
                    }
                }
            }
            // last is null only when there are no children or all of them are hidden, leaving
            // nothing to adjust.
            if (last != null) {
                if (last == first) {
                    if (first instanceof CapabilityLevelBackground) {
                        ((CapabilityLevelBackground) first).setBackgroundLevel(BACKGROUND_LEVEL_SINGLE);
                    }
                } else {
                    if (first instanceof CapabilityLevelBackground) {
                        ((CapabilityLevelBackground) first).setBackgroundLevel(BACKGROUND_LEVEL_FIRST);
                    }
                    if (last instanceof CapabilityLevelBackground) {
                        ((CapabilityLevelBackground) last).setBackgroundLevel(BACKGROUND_LEVEL_LAST);
                    }
                }
            }
        }
    }
  
    @Override
    public void onHiddenChanged(FragmentHolder changed) {
        super.onHiddenChanged(changed);
        // Hiding or showing a child can change which visible child comes first or last.
        updateBackgroundLevels();
    }
    
    @Override
    public void onInflate2(Activity activity, AttributeSet attrs,
            Bundle savedInstanceState) {
        super.onInflate2(activity, attrs, savedInstanceState);
        final TypedArray array = ExtTypedArray.get(activity.obtainStyledAttributes(
                attrs, R.styleable.ListGroupFragment));
        
        // Index 0 of R.styleable.ListGroupFragment. The default of true is kept when the attribute
        // is absent.
        mAttrAdjustItemBackgroud = array.getBoolean(
                0,
                mAttrAdjustItemBackgroud);
        
        array.recycle();
    }
 
    @Override
    public void onStart() {
        super.onStart();
        updateBackgroundLevels();
    }
}
