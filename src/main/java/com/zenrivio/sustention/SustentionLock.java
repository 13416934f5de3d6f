package com.zenrivio.sustention;

import android.content.Context;
import android.os.Parcelable;

/**
 * This interface represents a lock. If one or more unreleased lock instance are
 * held, the operating system is not supposed to go to sleep.
 */
public interface SustentionLock extends Parcelable {
    /**
     * Release this lock.
     * 
     * @param context
     *            a valid {@code Context} instance.
     */
    void release(Context context);
}
