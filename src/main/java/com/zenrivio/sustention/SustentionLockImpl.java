/*
 * A token for a lock held by the manager. It holds an owner stamp naming which manager instance
 * issued it and a numeric id keyed in that manager's table. It is written to a parcel as a long
 * then an int, and releasing it goes through a new delegate to the shared manager.
 */
package com.zenrivio.sustention;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

final class SustentionLockImpl implements SustentionLock {
    long ownerStamp;
    int lockId;

    public SustentionLockImpl(long stamp, int id) {
        ownerStamp = stamp;
        lockId = id;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; swapping the order would
     * corrupt both values.
     */
    SustentionLockImpl(Parcel src) {
        ownerStamp = src.readLong();
        lockId = src.readInt();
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
        dest.writeLong(ownerStamp);
        dest.writeInt(lockId);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.sustention.SustentionLock#release(android.content.Context)
     */
    @Override
    public final void release(Context context) {
        new SustentionManagerDelegate(context).releaseSustentionLock(this);
    }

    public static final Parcelable.Creator<SustentionLockImpl> CREATOR = new SustentionLockImplCreator();
}
