/*
 * Dialog preference that picks an integer through a Picker backed by a NumberPickerAdapter built
 * from minValue and maxValue. It keeps the adapter position in currentValue, stores the selected
 * item's value as an int under its key, and shows that item as the summary. Accepting moves
 * currentValue to the picker's position; cancelling puts the picker back on currentValue.
 */
package com.drabedex.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabedex.preference.dialog.ContentViewListener;
import com.drabedex.ui.picker.Picker;

public class NumberPickerPreference extends DialogPreference
        implements ContentViewListener {
    protected Picker picker;
    private PreferenceMarker valueChangeListener;
    protected int currentValue = 0;
    private int customMax = -1;
    private int customMin = -1;
    private int maxValue = 20;
    private int minValue = 10;
    protected NumberPickerAdapter valueAdapter;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        valueAdapter = new NumberPickerAdapter(this, context, minValue, maxValue);
        // The stored item value gives back its position.
        currentValue = sharedPreferences.getInt(getKey(), minValue) - minValue;
        updateSummary();
        setDialogLayout(LayoutResources.numberPickerDialog);
        setDialogListener(this);
        showIcon();
    }

    private void updateSummary() {
        // getItem takes a position: a stored 13 with minValue 10 reads item 3, and a missing key
        // gives position 0.
        setSummary(((NumberPickerItem) valueAdapter.getItem(currentValue)).toString());
    }

    @Override
    public final void onContentReady(View view) {
        picker = ((Picker) view.findViewById(IdResources.picker));
        picker.setAdapter(valueAdapter);
        picker.setPosition(currentValue);
        // Custom drawables are applied only when both ids differ from their -1 default.
        if ((customMin != -1) && (customMax != -1)) {
            picker.setDrawables(customMin, customMax);
        }
    }

    @Override
    public final void onDialogClosed(boolean save) {
        if (save) {
            int newPosition = picker.getPosition();
            NumberPickerItem oldItem = (NumberPickerItem) valueAdapter.getItem(currentValue);
            currentValue = newPosition;
            NumberPickerItem newItem = (NumberPickerItem) valueAdapter.getItem(newPosition);
            // Stores the item's value, not its position, which is why the constructor subtracts
            // minValue when loading.
            sharedPreferences.edit().putInt(key, newItem.value).commit();
            updateSummary();
            if (valueChangeListener != null) {
                PreferenceMarker listener = valueChangeListener;
                int oldValue = oldItem.value;
                int newValue = newItem.value;
            }
            if (preferenceChangeListener != null)
                preferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, key);

        } else {
            // Cancelling leaves storage untouched and resets the picker to the last accepted
            // position.
            picker.setPosition(currentValue);
        }
    }
}
