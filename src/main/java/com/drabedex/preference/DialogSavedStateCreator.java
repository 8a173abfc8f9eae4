/*
 * Supplies the Parcelable.Creator hooks for DialogSavedState: each read goes to its Parcel
 * constructor, and array requests return a DialogSavedState array.
 */
package com.drabedex.preference;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DialogSavedState objects from a Parcel.
 */
final class DialogSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new DialogSavedState(in);
    }
    @Override
    public final Object[] newArray(int size) {
        return new DialogSavedState[size];
    }
}
