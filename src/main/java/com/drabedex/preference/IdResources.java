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
}
