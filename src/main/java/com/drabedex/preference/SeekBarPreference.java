package com.drabedex.preference;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.drabedex.preference.dialog.ContentViewListener;
import com.drabedex.preference.seekbar.CustomSeekBar;

/**
 * Number preference edited on a CustomSeekBar in the dialog; OK stores the bar's value under the
 * key and shows its label as the summary.
 */
public class SeekBarPreference extends DialogPreference implements ContentViewListener {
    protected CustomSeekBar seekBar;
    protected int value;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is built with null attributes, so nothing from XML reaches it. Configure it
        // through getSeekBar().
        seekBar = new CustomSeekBar(context, null);
        bindDialogView(seekBar);
        setDialogListener(this);
        setKey(key);
    }

    public final CustomSeekBar getSeekBar() {
        return seekBar;
    }

    @Override
    public void setKey(String key) {
        super.setKey(key);
        // A missing key reads as 0.
        value = sharedPreferences.getInt(getKey(), 0);
    }

    /**
     * The summary is set on attach, once the caller has given the bar its unit and suffix.
     */
    @Override
    protected void applyTheme() {
        super.applyTheme();
        setSummary(seekBar.formatLabel(value));
    }

    @Override
    public void onContentReady(View view) {
        // Each opening resets the bar to the stored value, dropping a drag that was cancelled.
        seekBar.setProgress(value);
        seekBar.applyTheme(theme);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult && hasKey()) {
            // The stored value is the bar's display value, and the summary is formatted from that
            // same number.
            value = seekBar.getDisplayValue();
            sharedPreferences.edit().putInt(key, value).commit();
            setSummary(seekBar.formatLabel(value));
            if (preferenceChangeListener != null) {
                preferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, key);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.value = value;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            // Only the field is restored. The summary is not set again here.
            value = ((SavedState) state).value;
            super.onRestoreInstanceState(((SavedState) state).getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    static class SavedState extends BaseSavedState {
        int value;

        public static final Parcelable.Creator CREATOR = new SeekBarSavedStateCreator();

        SavedState(Parcel source) {
            super(source);
            value = source.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // This must mirror the read order in SavedState(Parcel).
            dest.writeInt(value);
        }
    }
}
