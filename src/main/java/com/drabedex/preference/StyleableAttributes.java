/*
 * Holds attribute id arrays passed to obtainStyledAttributes; readers fetch values by position
 * within an array, so reordering an array changes which value each index returns.
 */
package com.drabedex.preference;

final public class StyleableAttributes {

    final public static int[] dialogAttrs = {2130771983, 2130771984};
    final public static int[] listAttrs = {2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};
    final public static int[] preferenceAttrs = {2130771980, 2130771981, 2130771982};
    final public static int[] numberPickerAttrs = {2130771968, 2130771969};
    final public static int[] ringtoneAttrs = {2130771985, 2130771986};
    final public static int[] timeAttrs = {2130771970, 2130771971};

}
