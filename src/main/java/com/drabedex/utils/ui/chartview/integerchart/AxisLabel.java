/*
 * One value-axis tick: its formatted text and its pixel distance above the bottom of the grid or
 * the label strip.
 */
package com.drabedex.utils.ui.chartview.integerchart;

final class AxisLabel {
    final IntegerChartRenderer owner;
    String text;
    double position;

    public AxisLabel(IntegerChartRenderer owner, String text, double position) {
        this.owner = owner;
        this.text = text;
        this.position = position;
    }
}
