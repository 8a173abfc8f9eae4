package com.drabedex.ui.picker;

/**
 * Callback for a number chosen in a {@link NumberPickerView}.
 */
public interface PickerListener {
    /**
     * @param pickerView view whose number has changed
     * @param oldValue number shown before
     * @param newValue number shown now
     */
    void onValueChanged(NumberPickerView pickerView, int oldValue, int newValue);
}
