package com.drabedex.ui.picker;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.Button;

import java.util.Calendar;

/**
 * Preference-style view that shows the chosen time as its summary and edits it in a dialog with
 * separate hour and minute pickers.
 */
public class TimePickerView extends PickerView {
	private PickerAdapter minuteAdapter;
	private PickerAdapter hourAdapter;
	/**
	 * Should the picker show 24-hour mode or not
	 */
    private boolean is24Hour = true;
	/**
	 * Passed to both pickers when it and initialOffset are set
	 */
	private int initialIndex = -1;
	/**
	 * Passed to both pickers when it and initialIndex are set
	 */
	private int initialOffset = -1;

	/**
	 * Called from TimeConfirmListener after a confirmed time; may be null, in which case
	 * confirming only updates the summary.
	 */
	TimeSetListener listener;
    /**
     * Index of the selected hour in the hour adapter.
     */
    int hour = 0;
    /**
     * Index of the selected minute in the minute adapter.
     */
    int minute = 0;
    /**
     * Used only in 12-hour mode: when set, the hour stays in the 0-11 range,
     * otherwise 12 is added. Reset whenever a new time is confirmed.
     */
    boolean isPm = false;

	/**
	 * Both adapters are built before setSummary, because formatTime reads items from them through
	 * getHour and getMinute.
	 */
	public TimePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		minuteAdapter = new RangeAdapter(context, 0, 59);
		hourAdapter = new RangeAdapter(context, 0, 23);

		setSummary(formatTime());
	}

    /**
     * Converts the stored hour index into an hour of day by reading the adapter item's number, so
     * it depends on the adapter's minimum as well as the index.
     */
    final int getHour() {
        int hour = ((NumberItem)hourAdapter.getItem(this.hour)).getNumber();
        if(is24Hour)
            return hour;
        if(isPm)
            return hour % 12;
        return hour % 12 + 12;
    }

    final int getMinute() {
		return ((NumberItem)minuteAdapter.getItem(this.minute)).getNumber();
	}

    /**
     * Formats the selected time for display.
     * @return time string
     */
    public final String formatTime() {
		// The 12- or 24-hour flag only changes how the text is laid out; the calendar is always
		// set through HOUR_OF_DAY.
		int flags = is24Hour ? DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR : DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR;
		calendar.set(Calendar.HOUR_OF_DAY, getHour());
		calendar.set(Calendar.MINUTE, getMinute());
		return DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), flags);
	}

    /**
     * Holds the current date, so only the hour and minute fields come from the picker; the date
     * part of the formatted millis is whatever day the instance was created on.
     */
    private Calendar calendar = Calendar.getInstance();

	/**
	 * Runs from PickerDialog.onCreate, so each opened dialog gets fresh pickers started at the
	 * last confirmed positions.
	 */
	@Override
	public final void setupDialog(PickerDialog dialog) {
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(DrawableIds.dialogBackground);
		dialog.setContentView(LayoutIds.dialog);

		Picker minutes = (Picker) dialog.findViewById(IdRes.minutePicker);
		minutes.setAdapter(minuteAdapter);
		minutes.setPosition(minute);
		Picker hours = (Picker) dialog.findViewById(IdRes.hourPicker);
		hours.setAdapter(hourAdapter);
		hours.setPosition(hour);

		// -1 in either field means "not set", and then the pickers keep their own drawables.
		if(initialIndex != -1 && initialOffset != -1) {
			minutes.setDrawables(initialIndex, initialOffset);
			hours.setDrawables(initialIndex, initialOffset);
		}

		Button confirm = (Button) dialog.findViewById(IdRes.confirmButton);
        confirm.setOnClickListener(new TimeConfirmListener(this, minutes, hours, dialog));

		Button cancel = (Button) dialog.findViewById(IdRes.cancelButton);
        cancel.setOnClickListener(new TimeCancelListener(this, dialog));
	}

	/**
	 * Sets new listener for time event
	 * @param listener {@link TimeSetListener}
	 */
	public final void setListener(TimeSetListener listener) {
		this.listener = listener;
	}
}
