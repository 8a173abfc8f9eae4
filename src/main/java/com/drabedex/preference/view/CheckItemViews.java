/*
 * Holds a check box and its title and summary text views, assigned by callers.
 */
package com.drabedex.preference.view;

import android.widget.CheckBox;
import android.widget.TextView;

public final class CheckItemViews
{
    public CheckBox checkBox;
    public TextView titleView;
    public TextView summaryView;
}
