/*
 * Lets ChartView size and draw the value axis and grid, and gives each series the scale and
 * minimum for plotting values.
 */
package com.drabedex.utils.ui.chartview;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface ChartRenderer {

    float getLabelWidth();

    void drawLabels(Canvas canvas, RectF rect);

    float getTopOffset();

    void drawGridLines(Canvas canvas, RectF rect);

    float getBottomOffset();

    double getScale();

    float getMinValue();
}
