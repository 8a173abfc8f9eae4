/*
 * Parcelable creator that rebuilds TogglePreference.SavedState from a Parcel and allocates typed
 * arrays of it when the platform restores saved state.
 */
package com.drabedex.preference;

import android.os.Parcel;
import android.os.Parcelable;

final class TogglePreferenceSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new TogglePreference.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TogglePreference.SavedState[size];
    }
}
