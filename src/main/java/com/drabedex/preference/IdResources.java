package com.drabedex.preference;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Holds generated view ids of the preference layouts.
 */
public final class IdResources {
    public static final int container = R.id.container;
    public static final int valueText = R.id.valueText;
    public static final int widgetFrame = android.R.id.widget_frame;

    public static final int dialogHeader = R.id.dialogHeader;
    public static final int dialogTitleLayout = R.id.dialogTitleLayout;
    public static final int dialogTitle = R.id.dialogTitle;
    public static final int dialogMessageLayout = R.id.dialogMessageLayout;
    public static final int dialogMessage = R.id.dialogMessage;
    public static final int dialogContent = R.id.dialogContent;
    public static final int dialogPositiveButton = R.id.dialogPositiveButton;
    public static final int dialogNegativeButton = R.id.dialogNegativeButton;

    public static final int seekBar = R.id.seekBar;
    public static final int seekBarValue = R.id.seekBarValue;
    public static final int seekBarMin = R.id.seekBarMin;
    public static final int seekBarMax = R.id.seekBarMax;
    public static final int seekBarTitle = R.id.seekBarTitle;
    public static final int seekBarSummary = R.id.seekBarSummary;
    public static final int seekBarUnit = R.id.seekBarUnit;
    public static final int seekBarIcon = R.id.seekBarIcon;
    public static final int seekBarArrow = R.id.seekBarArrow;

    public static final int ringtoneList = R.id.ringtoneList;
    public static final int selectedTitle = R.id.selectedTitle;
    public static final int searchText = R.id.searchText;
    public static final int searchButton = R.id.searchButton;
    public static final int clearButton = R.id.clearButton;
    /**
     * The ringtone layout reuses the seek bar ids for its play button and bar. Changing
     * seekBarArrow or seekBar changes these too.
     */
    public static final int ringtonePlayButton = seekBarArrow;
    public static final int ringtoneSeekBar = seekBar;

    public static final int checkItemTitle = R.id.checkItemTitle;
    public static final int checkItemDate = R.id.checkItemDate;
    public static final int checkItemCheckBox = R.id.checkItemCheckBox;

    public static final int picker = R.id.picker;
    /**
     * These hold the same R.id values as IdRes.hourPicker, IdRes.minutePicker and IdRes.picker, so
     * both picker layouts share them.
     */
    public static final int hourPicker = R.id.hourPicker;
    public static final int minutePicker = R.id.minutePicker;
    public static final int amPmButton = R.id.amPmButton;
    public static final int nowButton = R.id.nowButton;

    public static final int calendar = R.id.calendar;
    public static final int calendarTable = R.id.calendarTable;
    public static final int previousButton = R.id.previousButton;
    public static final int nextButton = R.id.nextButton;
    public static final int monthTitle = R.id.monthTitle;
}
