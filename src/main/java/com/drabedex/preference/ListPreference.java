package com.drabedex.preference;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.drabedex.preference.adapter.CheckedListAdapter;
import com.drabedex.preference.dialog.ContentViewListener;

/**
 * Single-choice list preference. Tapping an entry stores its entry value as a string under the key,
 * closes the dialog and shows the entry as the summary.
 */
public class ListPreference extends DialogPreference implements ContentViewListener {
    protected CharSequence[] entries;
    protected CharSequence[] entryValues;
    /**
     * -1 means nothing is selected, and every use checks for >= 0 first.
     */
    int selectedIndex = -1;
    final ListSelectionHandler selectionHandler = new ListSelectionHandler(this);

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayout(LayoutResources.listDialog);
        setDialogListener(this);
        // There is no OK button. Tapping an entry closes the dialog through ListSelectionHandler.
        dialogHelper.hidePositiveButton();
    }

    /**
     * The summary is refreshed here, so a value set before the entries still shows once they
     * arrive.
     */
    public final void setEntries(int resId) {
        entries = resources.getTextArray(resId);
        updateSummary();
    }

    public final void setEntryValues(int resId) {
        entryValues = resources.getTextArray(resId);
    }

    /**
     * Selects the entry whose value equals the given one; an unknown value selects nothing.
     */
    public final void setValue(String value) {
        selectedIndex = -1;
        // There is no break, so with duplicate values the last match wins. A null value, or unset
        // entryValues, leaves -1.
        for (int i = 0; entryValues != null && i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value)) {
                selectedIndex = i;
            }
        }
        updateSummary();
    }

    private void updateSummary() {
        // The summary only changes for a valid index. An unknown value leaves the previous summary
        // shown.
        if (entries != null && selectedIndex >= 0 && selectedIndex < entries.length) {
            setSummary(entries[selectedIndex].toString());
        }
    }

    @Override
    public void onContentReady(View view) {
        // The arrays are checked when the dialog opens, not when the view is inflated.
        if (entries == null || entryValues == null) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }
        CheckedListAdapter adapter = new CheckedListAdapter(getContext(), entries);
        // White entry text is used when the theme supplies colours.
        if (theme != null && theme.getThemeColors() != null) {
            adapter.setWhiteText();
        }
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (selectedIndex >= 0) {
            listView.setItemChecked(selectedIndex, true);
        }
        // A divider id of 0 keeps the ListView default divider.
        if (theme != null && theme.getColorTheme() != null && theme.getColorTheme().getDividerResId() != 0) {
            listView.setDivider(resources.getDrawable(theme.getColorTheme().getDividerResId()));
        }
        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Nothing is stored when no entry is selected or the row has no key.
        if (positiveResult && selectedIndex >= 0 && hasKey()) {
            sharedPreferences.edit().putString(key, entryValues[selectedIndex].toString()).commit();
            updateSummary();
            if (preferenceChangeListener != null) {
                preferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, key);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.selectedIndex = selectedIndex;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            // The restored index drives the summary before the super state is restored.
            selectedIndex = ((SavedState) state).selectedIndex;
            updateSummary();
            super.onRestoreInstanceState(((SavedState) state).getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Keeps the selected index across a restart, around the dialog state of DialogPreference.
     */
    static class SavedState extends BaseSavedState {
        int selectedIndex;

        public static final Parcelable.Creator CREATOR = new ListSavedStateCreator();

        SavedState(Parcel source) {
            super(source);
            selectedIndex = source.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // This must mirror the read order in SavedState(Parcel).
            dest.writeInt(selectedIndex);
        }
    }
}
