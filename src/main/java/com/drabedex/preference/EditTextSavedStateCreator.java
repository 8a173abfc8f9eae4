/*
 * Parcelable.Creator for EditTextPreference.SavedState; reading hands the Parcel to the SavedState
 * constructor, and arrays are typed as SavedState.
 */
package com.drabedex.preference;

import android.os.Parcel;
import android.os.Parcelable;

final class EditTextSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new EditTextPreference.SavedState(in);
    }
    @Override
    public final Object[] newArray(int size) {
        return new EditTextPreference.SavedState[size];
    }
}
