/*
 * Builds a nested fragment around a TabHost. onCreateView finds and sets up the TabHost.
 * onActivityCreated restores the selected tab tag and calls initTabHost, which asks subclasses to
 * fill mTabs, inflates one indicator per tab, adds one TabSpec per entry and selects the current
 * tab. onTabChanged tracks the selection, and onSaveInstanceState stores it so a recreated
 * fragment reopens the same tab.
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zenrivio.resources.R;

public class TabFragment extends NestedFragment implements
        TabHost.OnTabChangeListener {
    /**
     * Inflated once for each tab that has no indicator yet, so a change made after
     * createTabIndicators only affects tabs added later.
     */
    protected int mTabIndicatorResId;

    /**
     * Tag of the selected tab. It stays null until it is restored, picked by onInitCurrentTab or
     * set by onTabChanged.
     */
    protected String mCurrentTab;
    protected TabAttr[] mTabs;
    protected TabHost mTabHost;

    public TabFragment() {
        mTabIndicatorResId = R.layout.tab_indicator;
    }

    protected void createTabIndicators(Context context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (TabAttr attr : mTabs) {
            // Tabs that already have an indicator are skipped, so calling this again does not
            // inflate them twice.
            if (attr.mIndicator == null) {

                // The tabs widget is passed only for layout params; false leaves the view
                // unattached, because the TabHost adds it through setIndicator.
                attr.mIndicator = inflater.inflate(mTabIndicatorResId,
                        (ViewGroup) getView().findViewById(android.R.id.tabs),
                        false);

                // The indicator layout must contain a TextView with id title, or the setText call
                // throws a NullPointerException.
                attr.mTitle = (TextView) attr.mIndicator
                        .findViewById(R.id.title);
                attr.mTitle.setText(attr.mTitleId);
            }
        }
    }

    public int getTabIndicator() {
        return mTabIndicatorResId;
    }

    protected void initTabHost() {
        Context context = getActivity();

        // Subclasses must assign a non-empty mTabs here; the default does nothing.
        onCreateTabsArray();

        // Check tabs
        if (mTabs == null || mTabs.length == 0) {
            throw new IllegalStateException(
                    "The attributes of tabs aren't initialized. mTabs = "
                            + mTabs);
        }

        createTabIndicators(context);

        // Requires onCreateView to have found a TabHost; unlike that method, this code does not
        // check for null.
        mTabHost.setup();
        for (TabAttr attr : mTabs) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(attr.mTag)
                    .setIndicator(attr.mIndicator).setContent(attr.mContentId);
            mTabHost.addTab(tabSpec);
        }
        // Registered after the tabs are added, so any tab switch made while adding them does not
        // reach onTabChanged and overwrite a restored mCurrentTab.
        mTabHost.setOnTabChangedListener(this);

        // Only when nothing was restored may a subclass pick the starting tab.
        if (mCurrentTab == null) {
            onInitCurrentTab(context);
        }

        // If the tag is still null, the TabHost keeps whichever tab it already shows.
        if (mCurrentTab != null) {
            mTabHost.setCurrentTabByTag(mCurrentTab);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restored before initTabHost so that the saved tab is the one selected.
        if (savedInstanceState != null) {
            // Restore the tab
            mCurrentTab = savedInstanceState.getString("mfe:TabFragment:currentTab");
        }

        initTabHost();
    }

    protected void onCreateTabsArray() {
        // NO-OP
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mTabHost = (TabHost) view.findViewById(android.R.id.tabhost);
        if (mTabHost != null) {
            mTabHost.setup();
        }

        // On API 11 and up, mTabHost is used without a null check, so the layout must contain
        // android.R.id.tabhost.
        if (Build.VERSION.SDK_INT >= 11) {
            TabWidget tabWidget = mTabHost.getTabWidget();
            if (tabWidget != null) {
                tabWidget.setDividerDrawable(R.drawable.tab_empty_divider);
            }
        }

        return view;
    }

    protected void onInitCurrentTab(Context context) {
        // NO-OP
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // A null tag is stored as null, so after restore onInitCurrentTab chooses again.
            outState.putString("mfe:TabFragment:currentTab", mCurrentTab);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        mCurrentTab = tabId;
    }

    public void setTabIndicator(int tabIndicator) {
        mTabIndicatorResId = tabIndicator;
    }

    /**
     * Describes one tab: mTag names it for the TabHost and the saved state, mTitleId is the title
     * string resource, and mContentId is the content view id. createTabIndicators fills mIndicator
     * and mTitle on first use.
     */
    public static class TabAttr {
        public int mId;
        public String mTag;
        public int mTitleId;
        public int mContentId;

        public TextView mTitle;
        public View mIndicator;

        public TabAttr(int id, String tag, int titleId, int contentId) {
            mId = id;
            mTag = tag;
            mTitleId = titleId;
            mContentId = contentId;
        }
    }
}
