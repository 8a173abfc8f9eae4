/*
 * Parcelable.Creator for ListPreference.SavedState, building each instance through its Parcel
 * constructor and arrays of the SavedState type.
 */
package com.drabedex.preference;

import android.os.Parcel;
import android.os.Parcelable;

final class ListSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ListPreference.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListPreference.SavedState[size];
    }
}
