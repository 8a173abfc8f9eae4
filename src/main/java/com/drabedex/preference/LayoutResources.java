/*
 * Re-exports layout ids from the app's R class under short names, so the preference classes
 * inflate their rows and dialogs through these constants.
 */
package com.drabedex.preference;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Holds generated layout ids of the preference controls.
 */
public final class LayoutResources {
    /**
     * Inflated into every Preference row by the Preference constructor, which then looks up its
     * title, summary, value and container by id.
     */
    public static final int preference = R.layout.preference;
    public static final int separator = R.layout.preference_separator;
    public static final int preferenceDialog = R.layout.preference_dialog;
    public static final int listDialog = R.layout.preference_list_dialog;
    public static final int customSeekBar = R.layout.preference_seekbar;
    public static final int checkBoxListItem = R.layout.preference_check_item;
    public static final int numberPickerDialog = R.layout.preference_number_dialog;
    /**
     * Set as TimePreference's dialog layout; its root must be a LinearLayout whose first child is
     * the TimePicker.
     */
    public static final int timeDialog = R.layout.preference_time_dialog;
    public static final int timePicker = R.layout.preference_time_picker;
    public static final int calendarDialog = R.layout.preference_calendar_dialog;
    public static final int calendarLayout = R.layout.preference_calendar;
    /**
     * Set as RingtonePreference's dialog layout; onContentReady expects the list, title, search
     * field and both buttons by id.
     */
    public static final int ringtoneDialog = R.layout.preference_ringtone_dialog;
    public static final int ringtoneListItem = R.layout.preference_ringtone_item;
    public static final int galleryDialog = R.layout.preference_gallery_dialog;
}
