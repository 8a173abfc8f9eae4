/*
 * Holds the state behind one day view, stored as that view's tag: its day of month, its time stamp
 * and two flags. Checked says whether the day currently counts as chosen and is rewritten by every
 * restyle. Selected carries what the latest tap asked for.
 */
package com.drabedex.preference.calendar;

public final class DayCell {
    private boolean isPending = true;
    private int     dayNumber;
    private long    timestamp;
    private boolean isSelected;
    private boolean isChecked;

    public final int getDay() {
        return dayNumber;
    }

    final void setDay(int day) {
        dayNumber = day;
    }

    final void setTime(long time) {
        timestamp = time;
    }

    final void setSelected(boolean value) {
        isSelected = value;
    }

    public final void setChecked(boolean value) {
        isChecked = value;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final long getTime() {
        return timestamp;
    }

    final void clearPending() {
        isPending = false;
    }
}
