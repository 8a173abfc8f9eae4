/*
 * Click handler that sets the owning TimePicker to the current hour and minute; in 12-hour mode
 * setHour also updates the AM/PM state.
 */
package com.drabedex.preference.timepicker;

import android.view.View;

import java.util.Calendar;

/**
 * Коллбек для кнопки "сейчас"
 */
final class NowClickListener implements View.OnClickListener
{
    /// Пикер
    final TimePicker picker;

    /**
     * Конструктор
     * @param picker Пикер
     */
    NowClickListener(TimePicker picker)
    {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view)
    {
        // A single Calendar read supplies both fields, so they come from the same instant.
        Calendar cal = Calendar.getInstance();
        picker.setHour(cal.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(cal.get(Calendar.MINUTE));
    }
}
