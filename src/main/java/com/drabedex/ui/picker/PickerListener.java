package com.drabedex.ui.picker;

/**
 * Marker type with no methods.
 */
public interface PickerListener {
}
