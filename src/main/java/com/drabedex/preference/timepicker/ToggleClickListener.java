/*
 * Click handler that flips the TimePicker's AM/PM flag and label, then forwards the click to the
 * picker's change listener when one is set.
 */
package com.drabedex.preference.timepicker;

import android.view.View;

/**
 * Коллбек для кнопки am/pm
 */
final class ToggleClickListener implements View.OnClickListener
{
    /// Пикер
    final TimePicker picker;

    /**
     * Конструктор
     * @param picker Пикер
     */
    ToggleClickListener(TimePicker picker)
    {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view)
    {
        // The label comes from the old flag, so it already matches the value flipped just after.
        if(picker.isAm)
            picker.toggleButton.setText(picker.pmText);
        else
            picker.toggleButton.setText(picker.amText);
        picker.isAm = !picker.isAm;
        if (picker.changeListener != null)
            picker.changeListener.onClick(view);
    }
}
