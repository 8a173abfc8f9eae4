/*
 * List adapter that shows one checkbox row per label, optionally with a date under each label. The
 * caller's boolean array is kept by reference and is the only record of checked state. getView
 * reads it to set each box, and the two row listeners write the new box state back into it. Dates
 * are built once by setShowDates and cached until dates are switched off, so setStartOnMonday must
 * be called before setShowDates to affect them.
 */
package com.drabedex.preference.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drabedex.preference.IdResources;
import com.drabedex.preference.LayoutResources;
import com.drabedex.preference.theme.ThemeProvider;
import com.drabedex.preference.view.CheckItemViews;
import com.drabedex.utils.time.WeekDays;

import java.util.Calendar;
import java.util.Date;

public final class CheckBoxListAdapter extends BaseAdapter {
    /**
     * Package-visible so RowCheckListener and RowClickListener can write into it; it holds one
     * entry per item, indexed by row position.
     */
    boolean checked[];
    private Context context;
    private CharSequence items[];
    private ThemeProvider theme;
    private LayoutInflater inflater;
    private boolean startOnMonday = false;
    private String dates[];
    private boolean showDates;
    private int firstDayOfWeek;

    public CheckBoxListAdapter(boolean[] checked, CharSequence[] items, Context context) {
        this.context = context;
        firstDayOfWeek = WeekDays.getTodayIndex();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.checked = checked;
    }

    public final void setTheme(ThemeProvider theme) {
        this.theme = theme;
    }

    /**
     * Builds dates only when turning on with no cache. The slot at today's index gets today's date
     * and each following slot gets the next day. With seven items, startOnMonday false and a today
     * index of 5, slot 5 gets today, slot 6 gets tomorrow and slot 0 the day after, wrapping until
     * all seven are filled.
     */
    public final void setShowDates(boolean show) {
        showDates = show;
        if (showDates && dates == null) {
            Calendar c = Calendar.getInstance();
            int calY = WeekDays.getTodayIndex();
            int count = items.length;
            // With a Monday start, today's index moves up one and 6 wraps to 0.
            if (startOnMonday) {
                if (calY == 6) {
                    calY = 0;
                }
                else
                    calY = calY + 1;
            }

            // Fill the date of each following day, starting at today's slot and wrapping around
            dates = new String[count];
            for (int i2 = 0; i2 < count; i2++) {
                dates[calY] = DateFormat.getDateFormat(context.getApplicationContext()).format(new Date(c.getTimeInMillis()));
                c.add(Calendar.DATE, 1);
                calY = calY + 1;
                if (calY == count)
                    calY = 0;
            }

            return;
        }

        // Clearing the cache makes the next enable rebuild the dates from the current day.
        if (!show)
            dates = null;
        return;
    }

    public final void setStartOnMonday(boolean startOnMonday) {

        this.startOnMonday = startOnMonday;
    }

    @Override
    public final int getCount() {
        int i;
        if (items != null)
            i = items.length;
        else
            i = 0;
        return i;
    }

    @Override
    public final Object getItem(int position) {

        // Rows have no backing object or id; clicks are handled by the per-row listeners set in
        // getView.
        return null;
    }

    @Override
    public final long getItemId(int position) {

        return 0L;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        CheckItemViews holder;
        if (convertView != null) {
            holder = (CheckItemViews) convertView.getTag();
        } else {
            convertView = inflater.inflate(LayoutResources.checkBoxListItem, parent, false);
            holder = new CheckItemViews();
            holder.titleView = (TextView) convertView.findViewById(IdResources.checkItemTitle);
            holder.summaryView = (TextView) convertView.findViewById(IdResources.checkItemDate);
            holder.checkBox = (CheckBox) convertView.findViewById(IdResources.checkItemCheckBox);
            convertView.setTag(holder);
        }
        holder.titleView.setText(items[position]);
        if (showDates) {
            holder.summaryView.setText(dates[position]);
            holder.summaryView.setVisibility(View.VISIBLE);
        } else {
            holder.summaryView.setVisibility(View.GONE);
        }
        holder.checkBox.setChecked(checked[position]);
        // Listeners are replaced on every bind because a recycled row view can show a different
        // position.
        convertView.setOnClickListener(new RowClickListener(this, holder, position));
        holder.checkBox.setOnClickListener(new RowCheckListener(this, position, holder));
        if (theme != null && theme.getThemeColors() != null) {
            Resources resources = context.getResources();
            holder.titleView.setTextColor(resources.getColor(android.R.color.white));
        }
        return convertView;
    }

}
