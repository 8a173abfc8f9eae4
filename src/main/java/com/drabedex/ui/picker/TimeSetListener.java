package com.drabedex.ui.picker;

/**
 * Callback interface for time setting event.
 *
 */
public interface TimeSetListener {
    /**
     * @param pickerView view whose time has been set
     */
    void onTimeSet(TimePickerView pickerView);
}
