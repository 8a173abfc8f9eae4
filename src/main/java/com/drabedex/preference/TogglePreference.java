package com.drabedex.preference;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;

/**
 * Row with a checkbox; a click flips it and stores the boolean under the key.
 */
public class TogglePreference extends Preference {
    protected CheckBox checkBox;

    public TogglePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkBox = new CheckBox(context);
        // The row handles the click, so the checkbox only shows the state.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        ((ViewGroup) findViewById(IdResources.widgetFrame)).addView(checkBox);
        // A missing key reads as false, which shows an unchecked box.
        checkBox.setChecked(sharedPreferences.getBoolean(getKey(), false));
    }

    @Override
    public void setKey(String key) {
        super.setKey(key);
        checkBox.setChecked(sharedPreferences.getBoolean(getKey(), false));
    }

    public final boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    protected void onClicked() {
        // Without a key the box still flips, but only on screen. Nothing is stored.
        checkBox.toggle();
        if (hasKey()) {
            // commit writes synchronously, so the listener sees the new boolean.
            sharedPreferences.edit().putBoolean(key, checkBox.isChecked()).commit();
            if (preferenceChangeListener != null) {
                preferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, key);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.checked = checkBox.isChecked();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            // A restored state overrides the value read from preferences in the constructor.
            checkBox.setChecked(((SavedState) state).checked);
            super.onRestoreInstanceState(((SavedState) state).getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    static class SavedState extends BaseSavedState {
        boolean checked;

        public static final Parcelable.Creator CREATOR = new TogglePreferenceSavedStateCreator();

        SavedState(Parcel source) {
            super(source);
            // The boolean is stored as an int, 1 for true. Anything else reads as false.
            checked = source.readInt() == 1;
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(checked ? 1 : 0);
        }
    }
}
