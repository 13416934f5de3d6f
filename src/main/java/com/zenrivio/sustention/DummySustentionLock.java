/*
 * Supplies a lock that does nothing. It writes nothing to a parcel, releasing it has no effect,
 * and its creator rebuilds a new empty instance, so callers can treat it like a real lock.
 */
package com.zenrivio.sustention;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

final class DummySustentionLock implements SustentionLock {
    public DummySustentionLock() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.sustention.SustentionLock#release(android.content.Context)
     */
    @Override
    public final void release(Context context) {
    }

    /**
     * Required by the Parcelable contract; since no fields are written, reading one back only
     * constructs a new dummy.
     */
    public static final Parcelable.Creator<DummySustentionLock> CREATOR = new DummySustentionLockCreator();
}
