/*
 * Dispatches messages for a SlidingDrawer. A message whose what code is 1000 is passed to the
 * drawer through SlidingDrawer.access$1300, and every other code is ignored.
 */
package com.zenrivio.widget;

import android.os.Handler;
import android.os.Message;

// Helper class that processes internal messages
final class SlidingDrawerHandler extends Handler
{

    final SlidingDrawer drawer;

    private SlidingDrawerHandler(SlidingDrawer slidingdrawer)
    {
        // The no-argument Handler constructor binds to the Looper of the thread that creates it.
        super();
        drawer = slidingdrawer;
    }

    SlidingDrawerHandler(SlidingDrawer slidingdrawer, byte marker)
    {
        this(slidingdrawer);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            default:
            {
                return;
            }

            case 1000:
            {
                SlidingDrawer.access$1300(drawer);
            }
        }
    }
}
