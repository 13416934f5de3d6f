/*
 * Rebuilds dummy locks from a parcel without reading any bytes, which matches a writer that writes
 * none, and allocates typed arrays for parcel array reads.
 */
package com.zenrivio.sustention;

import android.os.Parcel;
import android.os.Parcelable;

final class DummySustentionLockCreator implements Parcelable.Creator {
    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return new DummySustentionLock();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    @Override
    public final Object[] newArray(int size) {
        return new DummySustentionLock[size];
    }
}
