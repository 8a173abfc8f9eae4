/*
 * Dialog preference for ticking several entries of a list, stored as a '#'-separated string of 1s
 * and 0s with one flag per entry. checked holds the accepted flags and saved the flags being
 * edited in the open dialog. Item clicks update saved, accepting copies saved into checked and
 * persists it, and cancelling copies checked back into saved. setEntries must run before the
 * dialog opens, because onContentReady reads entries and checked.
 */
package com.drabedex.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drabedex.preference.adapter.CheckedListAdapter;
import com.drabedex.preference.dialog.ContentViewListener;
import com.drabedex.utils.ids.IdListUtils;

public class MultipleItemsListPreference extends DialogPreference
        implements AdapterView.OnItemClickListener, ContentViewListener {
    private boolean[] checked;
    private CharSequence[] entries;
    private String emptySummary;
    private ListView listView;
    private boolean[] saved;

    public MultipleItemsListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        showIcon();
        setDialogLayout(LayoutResources.listDialog);
        setDialogListener(this);
    }

    /**
     * Sets the entries and reads their stored flags, so the flag arrays match them in size.
     */
    public final void setEntries(int resId) {
        entries = resources.getTextArray(resId);
        checked = new boolean[entries.length];
        // Only positions present in both arrays are copied: any entry beyond the parsed flags
        // stays false, and only a flag equal to 1 counts as checked.
        int[] flags = IdListUtils.parseIdsOrZero(sharedPreferences.getString(getKey(), ""));
        for (int i = 0; i < checked.length && i < flags.length; i++)
            checked[i] = flags[i] == 1;
        saved = checked.clone();
        updateSummary();
    }

    /**
     * Builds the summary from the checked entries, treating the list as circular and merging each
     * run of neighbouring checked items into "first - last". first ends as the last unchecked
     * index, so a run that wraps past the end stays whole. Example with entries A..E and flags
     * 1,1,0,1,1: first = 2, the walk visits C, D, E, A, B and gives "D - B". When every entry is
     * checked, first stays 0 and the result is "A - E".
     */
    private void updateSummary() {
        if ((checked == null) || (checked.length == 0)) {
            setSummary(emptySummary);
            return;
        }
        StringBuilder summaryText = new StringBuilder();
        int itemsToProcess = 0;
        int first = 0;
        for (int i = 0; i < checked.length; i++) {
            if (checked[i])
                itemsToProcess++;
            else
                first = i;
        }
        if (itemsToProcess == 0) {
            setSummary(emptySummary);
            return;
        }
        int start = 0;
        int end = 0;
        int range = 0;
        // Walks all items once, starting at the last unchecked one and wrapping around.
        for (int i = 0; i < checked.length; i++) {
            if (checked[first]) {
                if (range == 0) {
                    start = first;
                    end = first;
                    range = 1;
                } else {
                    end = first;
                    range++;
                }
                itemsToProcess--;
            }
            // A run is closed at the next unchecked item or at the last step of the walk, and a
            // comma follows it only while checked items remain.
            if (((!checked[first]) || (i == checked.length - 1)) && (range != 0)) {
                if (range == 1) {
                    summaryText.append(entries[start]);
                } else {
                    summaryText.append(entries[start] + " - " + entries[end]);
                }
                range = 0;
                if (itemsToProcess > 0) {
                    summaryText.append(", ");
                }
            }
            if (first == checked.length - 1)
                first = 0;
            else
                first++;
        }
        setSummary(summaryText.toString());
    }

    @Override
    public final void onContentReady(View view) {
        // Requires each entry to be a String instance, or this cast throws.
        String[] items = new String[entries.length];
        for (int i = 0; i < items.length; i++)
            items[i] = (String) entries[i];
        CheckedListAdapter adapter = new CheckedListAdapter(getContext(), items);
        listView = ((ListView) view.findViewById(android.R.id.list));
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        if ((theme != null) && (theme.getColorTheme() != null))
            if (theme.getColorTheme().getDividerResId() != 0)
                listView.setDivider(resources.getDrawable(theme.getColorTheme().getDividerResId()));
        listView.setOnItemClickListener(this);
        // The list shows the accepted flags; saved holds the same values at this point, because
        // setEntries and every close leave the two arrays equal.
        for (int i = 0; i < checked.length; i++) {
            listView.setItemChecked(i, checked[i]);
        }
    }

    @Override
    protected final void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            checked = saved.clone();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String value;
            if ((checked != null) && (checked.length != 0)) {
                // The capacity is one char per flag plus a separator between each pair; e.g. 3
                // flags give "1#0#1", which is 5 chars.
                StringBuilder builder = new StringBuilder(checked.length * 2 - 1);
                builder.append(checked[0] ? "1" : "0");
                for (int i = 1; i < checked.length; i++) {
                    builder.append("#");
                    builder.append(checked[i] ? "1" : "0");
                }
                value = builder.toString();
            } else {
                value = "";
            }
            editor.putString(getKey(), value).commit();
            if (preferenceChangeListener != null)
                preferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, key);
        } else {
            saved = checked.clone();
        }
        updateSummary();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the list's own checked state after the click, so saved follows what the user sees.
        saved[position] = listView.isItemChecked(position);
    }
}
