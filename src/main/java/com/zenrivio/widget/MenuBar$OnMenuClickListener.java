package com.zenrivio.widget;

import android.view.MenuItem;

/**
 * Listener notified when a menu item of a {@link MenuBar} is clicked.
 */
public interface MenuBar$OnMenuClickListener {
    /**
     * Receives the MenuItem most recently passed to prepareMenu for the clicked view.
     */
    void onMenuItemClick(MenuItem item);
}
