/*
 * Feeds a picker with consecutive integers starting at minValue, creating one NumberPickerItem per
 * index that shows minValue plus that index.
 */
package com.drabedex.preference;

import android.content.Context;

import com.drabedex.ui.picker.PickerAdapter;
import com.drabedex.ui.picker.PickerItem;

public final class NumberPickerAdapter extends PickerAdapter {
    final NumberPickerPreference preference;
    int minValue;
    int maxValue;

    public NumberPickerAdapter(final NumberPickerPreference numberPicker, final Context context, int min, int max) {
        super(context);
        preference = numberPicker;
        minValue=min;
        maxValue=max;
    }

    /**
     * The count is max minus min, so with min 5 and max 10 there are five items, showing 5 through
     * 9.
     */
    @Override
    public final int getCount() {
        return maxValue-minValue;
    }

    @Override
    public final PickerItem createItem(final int index, final Context context) {
        int newIndex = minValue + index;
        return new NumberPickerItem(preference, context, index, newIndex);
    }
}
