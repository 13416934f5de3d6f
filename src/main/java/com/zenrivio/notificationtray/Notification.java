package com.zenrivio.notificationtray;

import android.app.PendingIntent;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Describes one notification posted to the {@link NotificationTray}.<br>
 * <br>
 * Flags: 1 = shown in the visible list, 2 = cancelled when its row is tapped, 4 = drawer only (no
 * ticker).
 */
public class Notification implements Cloneable
{
    /**
     * The view a notification shows in its row of the notifications screen.
     */
    public interface Content
    {
        View onCreateView(LayoutInflater inflater);

        void onDestroyView();
    }

    /** ID given by the originator of the notification */
    public int mId;

    /** Priority. A higher value means higher importance. */
    public int mPriority;

    /** Combination of the flags above */
    public int mFlags;

    /** Creation time, which orders notifications of equal standing */
    public long timestamp = System.currentTimeMillis();

    /** Text of the ticker in the status bar */
    public CharSequence mTickerText;

    /** Text of the notification in the drawer and the notifications screen */
    public CharSequence mDrawerText;

    /** Sent when the notification's row is tapped */
    public PendingIntent mContentIntent;

    /** Sent when the user cancels the notification */
    public PendingIntent mDeleteIntent;

    /** The view of the notification in the notifications screen */
    public Content mContent;

    public boolean hasFlag(int flag)
    {
        return (mFlags & flag) != 0;
    }

    @Override
    public Notification clone()
    {
        try {
            return (Notification) super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString()
    {
        return "Notification(id = " + mId + ", priority = " + mPriority + ", flags = " + mFlags
                + ", ticker = " + mTickerText + ")";
    }
}
