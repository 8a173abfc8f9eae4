package com.drabedex.preference;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text preference: the dialog holds one EditText; OK stores its text under the key and shows it as
 * the summary.
 */
public class EditTextPreference extends DialogPreference {
    protected EditText editText;

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine();
        bindDialogView(editText);
        adjustSoftInput();
        // This is called only after editText exists, because the override writes into it.
        setKey(key);
    }

    @Override
    public void setKey(String key) {
        super.setKey(key);
        // A missing key reads as "", which gives an empty field and an empty summary.
        String text = sharedPreferences.getString(getKey(), "");
        editText.setText(text);
        setSummary(text);
    }

    public final String getText() {
        return editText.getText().toString();
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // On cancel or without a key, this stored text is put back, so the next opening drops the
        // discarded edit.
        String stored = sharedPreferences.getString(getKey(), "");
        if (positiveResult && hasKey()) {
            stored = getText();
            // commit writes synchronously, so the listener below reads the new value.
            sharedPreferences.edit().putString(key, stored).commit();
            setSummary(stored);
            if (preferenceChangeListener != null) {
                preferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, key);
            }
        }
        editText.setText(stored);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.text = getText();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            // The typed text may differ from the stored value. It is an edit still open in the
            // dialog.
            editText.setText(((SavedState) state).text);
            super.onRestoreInstanceState(((SavedState) state).getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * writeToParcel and the Parcel constructor must handle text in the same order, after the super
     * state.
     */
    static class SavedState extends BaseSavedState {
        String text;

        public static final Parcelable.Creator CREATOR = new EditTextSavedStateCreator();

        SavedState(Parcel source) {
            super(source);
            text = source.readString();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(text);
        }
    }
}
