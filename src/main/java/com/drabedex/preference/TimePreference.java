/*
 * Dialog preference for picking a time of day, stored as one int of minutes after midnight under
 * the key. The constructor starts from the current time plus one minute and takes a stored value
 * instead when the key exists. onContentReady copies hour and minute into the dialog's TimePicker,
 * and a successful close reads them back, saves, notifies the change listener and refreshes the
 * summary.
 */
package com.drabedex.preference;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drabedex.preference.dialog.ContentViewListener;
import com.drabedex.preference.timepicker.TimePicker;
import com.drabedex.utils.time.Meridiem;

import java.util.Calendar;

public class TimePreference extends DialogPreference implements ContentViewListener {
    protected TimePicker picker;
    protected int hour;
    protected int minute;
    protected TimePreferenceListener listener;

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayout(LayoutResources.timeDialog);
        setDialogListener(this);

        Calendar calendar = Calendar.getInstance();
        // Calendar carries the overflow, so at 23:59 the default becomes 0:00.
        calendar.add(Calendar.MINUTE, 1);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (picker != null) {
            picker.setHour(hour);
        }
        updateSummary();
        minute = calendar.get(Calendar.MINUTE);

        if (picker != null) {
            picker.setMinute(minute);
        }

        // A stored time, in minutes after midnight, replaces the default.
        if (sharedPreferences.contains(getKey())) {
            // Division and remainder undo the encoding: 425 gives hour 7 and minute 5.
            int stored = sharedPreferences.getInt(getKey(), 0);
            hour = stored / 60;
            minute = stored % 60;
        }

        updateSummary();
    }

    /**
     * Follows the device's 12 or 24 hour setting and pads minutes to two digits, so hour 7 minute
     * 5 shows as 7:05; in 12 hour mode Meridiem converts the hour and supplies the AM or PM label.
     */
    private void updateSummary() {
        int h = hour;
        int m = minute;
        boolean is24Hour = DateFormat.is24HourFormat(getContext());

        String sHour;
        String sMinute = Integer.toString(m);

        if (m<10) {
            sMinute="0"+sMinute;
        }

        if (is24Hour){
            sHour = h+":"+sMinute;
        } else {
            Meridiem meridiem = Meridiem.fromHour(h);
            String sMeridiem = "";

            if (meridiem.am) {
                sMeridiem = " " + Meridiem.getAmLabel();
            } else {
                sMeridiem = " " + Meridiem.getPmLabel();
            }

            sHour = meridiem.hour + ":" + sMinute + sMeridiem;
        }

        setSummary(sHour);
    }

    @Override
    public final void onContentReady(final View view) {
        // Expects the dialog's root to be a LinearLayout whose first child is the TimePicker; any
        // other structure fails the cast.
        picker =(TimePicker)((LinearLayout)view).getChildAt(0);
        picker.setHour(hour);
        picker.setMinute(minute);

        if (theme!=null && theme.getFontProvider()!=null) {
            picker.applyTheme(theme.getFontProvider());
        }
    }

    @Override
    protected final void onDialogClosed(boolean success) {
        if (success) {
            hour = picker.getHour();
            minute = picker.getMinute();
            // Stored as minutes after midnight, so 7:05 is 425.
            if (hasKey()) {
                sharedPreferences.edit().putInt(key, hour * 60 + minute).commit();
            }

            // The listener is notified even when hasKey failed and nothing was saved.
            if (preferenceChangeListener!=null) {
                preferenceChangeListener.onSharedPreferenceChanged(sharedPreferences, key);
            }

            if (listener!=null) {
                TimePreferenceListener currentListener = listener;
                int currentHour = hour;
                int currentMinute = minute;
            }

            updateSummary();
        }
    }
}
