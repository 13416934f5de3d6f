/*
 * Rebuilds HelpPreferenceCategory.SavedState objects from a Parcel and allocates arrays of that
 * type for Parcelable restoring.
 */
package com.zenrivio.preference;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new HelpPreferenceCategory.SavedState(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new HelpPreferenceCategory.SavedState[size];
	}

}
