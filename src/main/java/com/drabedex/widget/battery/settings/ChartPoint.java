/*
 * One battery sample that ChartsView plots on its three charts.
 */
package com.drabedex.widget.battery.settings;

public final class ChartPoint {
    public int level;
    public int temperature;
    public int voltage;
}
