package com.zenrivio.fragment.toolkit;

import android.view.View;
import android.widget.TextView;

/**
 * Describes one tab. mTag identifies it to the TabHost, and mContentId is the id of its content
 * view.
 */
public class TabFragment$TabAttr {
    public int mId;
    public String mTag;
    public int mTitleId;
    public int mContentId;

    /**
     * These are filled lazily by TabFragment.createTabIndicators().
     */
    public TextView mTitle;
    public View mIndicator;

    public TabFragment$TabAttr(int id, String tag, int titleId, int contentId) {
        mId = id;
        mTag = tag;
        mTitleId = titleId;
        mContentId = contentId;
    }
}
