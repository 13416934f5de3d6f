package com.zenrivio.widget;

import android.view.MenuItem;

/**
 * The Class MenuItemHolder.
 */
final class MenuItemHolder
{

    /** The menu item. */
    MenuItem menuItem;

    /** The order. */
    int order;

    /**
     * Instantiates a new menu item holder.
     * 
     * @param item
     *            the item
     * @param order
     *            the order
     */
    MenuItemHolder(MenuItem item, int order)
    {
        // Stores the item and its order value exactly as given; null items and duplicate orders
        // are not checked here.
        menuItem = item;
        this.order = order;
    }
}
