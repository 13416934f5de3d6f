/*
 * Handles clicks for a SlidingDrawer by reading the drawer's locked and animateOnClick fields at
 * the moment of each click. Changing either field therefore takes effect on the next click without
 * replacing the listener.
 */
package com.zenrivio.widget;

import android.view.View;

// Helper class that toggles the drawer on click unless it is locked.
final class SlidingDrawerClickListener implements View.OnClickListener
{

    final SlidingDrawer drawer;

    private SlidingDrawerClickListener(SlidingDrawer slidingdrawer)
    {
        drawer = slidingdrawer;
    }

    SlidingDrawerClickListener(SlidingDrawer slidingdrawer, byte marker)
    {
        this(slidingdrawer);
    }

    @Override
    public final void onClick(View v)
    {
        // A locked drawer ignores the click completely.
        if (drawer.locked)
        {
            return;
        }
        else
        {
            if (drawer.animateOnClick)
            {
                drawer.animateToggle();
            }
            else
            {
                drawer.toggle();
            }
            return;
        }
    }
}
