/*
 * Parcelable view state that adds two things to the superclass state: whether the dialog was
 * showing, and the dialog's saved bundle. The parcel constructor reads these after the superclass
 * part, in the same order writeToParcel writes them.
 */
package com.drabedex.preference;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class DialogSavedState extends View.BaseSavedState {
    boolean dialogShowing;
    Bundle dialogState;

    public static final Parcelable.Creator CREATOR = new DialogSavedStateCreator();

    public DialogSavedState(Parcel source) {
        super(source);
        // The boolean travels as int 1 or 0, and any value other than 1 reads as false.
        this.dialogShowing = (source.readInt() == 1);
        this.dialogState = source.readBundle();
    }

    public DialogSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.dialogShowing ? 1 : 0);
        dest.writeBundle(this.dialogState);
    }
}
