/*
 * Holds one legend entry: the series name, the top-left corner and side of its colour swatch, and
 * a paint set to the series colour.
 */
package com.drabedex.utils.ui.chartview;

import android.graphics.Paint;

final class ChartLabel {
    final ChartView owner;
    Paint paint;
    float x;
    float y;
    float size;
    String text;

    public ChartLabel(ChartView owner, String text, float x, float y, float size, int color) {
        this.owner = owner;
        this.paint = new Paint();
        this.text = text;
        this.x = x;
        this.y = y;
        this.size = size;
        this.paint.setColor(color);
    }
}
