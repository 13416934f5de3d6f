/*
 * Recreates lock tokens from a parcel through the parcel-reading constructor, and supplies typed
 * arrays when a parcel reads an array of tokens.
 */
package com.zenrivio.sustention;

import android.os.Parcel;
import android.os.Parcelable;

final class SustentionLockImplCreator implements Parcelable.Creator {
    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        return new SustentionLockImpl(source);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    @Override
    public final Object[] newArray(int size) {
        return new SustentionLockImpl[size];
    }
}
