/*
 * Builds the value axis for an integer series. On construction it scans the visible values for the
 * maximum, fixes the minimum at 0, works out the pixel scale and splits the height into evenly
 * spaced AxisLabel ticks. ChartView then reads the label width, offsets, scale and minimum for
 * layout and path building, and calls drawLabels and drawGridLines each frame using these ticks.
 */
package com.drabedex.utils.ui.chartview.integerchart;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import com.drabedex.utils.ui.chartview.ChartRenderer;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

final class IntegerChartRenderer implements ChartRenderer {


    final IntegerChartSeries series;
    private Paint labelPaint;
    private Paint gridPaint;
    private ArrayList ticks;
    private float maxLabelWidth;
    private float topOffset;
    private float bottomOffset;
    private long minValue;
    private double scale;

    public IntegerChartRenderer(IntegerChartSeries series, float height) {
        this.series = series;
        this.labelPaint = new Paint();
        this.gridPaint = new Paint();
        this.ticks = new ArrayList();
        this.maxLabelWidth = 0.0F;
        // series.chart must already be set; ChartView calls attachTo before createRenderer to
        // ensure this.
        float textHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, series.chart.getResources().getDisplayMetrics());
        this.labelPaint.setTextSize(textHeight);
        this.labelPaint.setColor(0xFF737373);
        this.labelPaint.setAntiAlias(true);
        this.gridPaint.setPathEffect(new DashPathEffect(new float[]{5.0F, 5.0F}, 1.0F));
        this.gridPaint.setColor(0xFFA0A0A0);
        // Must run after createRenderer has seeded series.maxValue, because findMaxValue only
        // raises that value.
        Long maxValue = this.findMaxValue();
        this.minValue = 0;
        double diff = (double) (maxValue - minValue);
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        float textVerticalOffset = this.labelPaint.getTextSize();

        int verticalLines;
        double verticalLineStep;
        double verticalLineLayoutStep;
        // With no range, scale 1 and a single interval over the usable height avoid dividing by
        // zero; the ticks then read 0 and 1.
        if (diff == 0.0D) {
            this.scale = 1.0D;
            verticalLines = 1;
            verticalLineStep = 1.0D;
            verticalLineLayoutStep = (double) (height - textVerticalOffset) / 1.0;
        } else {
            // The usable height excludes one text height. With height 500, text 30 and maximum
            // 940, the scale is 470/940 = 0.5 and there are ceil(470/75) = 7 intervals, each about
            // 134.3 in value and 67.1 px tall.
            this.scale = (double) (height - textVerticalOffset) / diff;
            verticalLines = (int) Math.ceil((double) (height - textVerticalOffset) / (textVerticalOffset * 2.5));
            verticalLineStep = diff / (double) verticalLines;
            verticalLineLayoutStep = (double) (height - textVerticalOffset) / (double) verticalLines;
        }

        // The loop is inclusive, so there are verticalLines + 1 ticks; in the example the labels
        // run 0, 134, 269 up to 940, rounded to whole numbers.
        for (int i = 0; i <= verticalLines; ++i) {
            double value = (double) minValue + ((double) i) * verticalLineStep;
            String valueString = format.format(value);
            AxisLabel label = new AxisLabel(this, valueString, (double) i * verticalLineLayoutStep);
            this.ticks.add(label);
            float labelWidth = this.labelPaint.measureText(label.text);
            if (this.maxLabelWidth < labelWidth) {
                this.maxLabelWidth = labelWidth;
            }
        }

        // Half a text height on each side; ChartView shrinks the grid by both offsets, so the grid
        // height equals the usable height the scale was computed for.
        this.topOffset = textVerticalOffset * 0.5F;
        this.bottomOffset = textVerticalOffset * 0.5F;
    }


    /**
     * Scans only the visible values, raising series.maxValue when a larger value is found; the
     * result is never below the incoming maximum.
     */
    private Long findMaxValue() {
        Iterator iterator = series.getDataSource().iterator();

        while (iterator.hasNext()) {
            Long value = (Long) iterator.next();
            if (value > series.maxValue) {
                this.series.maxValue = value;
            }
        }

        return series.maxValue;
    }

    @Override
    public final float getLabelWidth() {
        return this.maxLabelWidth + 4;
    }

    @Override
    public final void drawLabels(Canvas canvas, RectF rect) {
        Iterator iterator = this.ticks.iterator();

        while (iterator.hasNext()) {
            AxisLabel tick = (AxisLabel) iterator.next();
            // The label strip's bottom is the grid bottom plus the bottom offset, so each baseline
            // sits half a text height below its grid line, which roughly centres the text on the
            // line.
            canvas.drawText(tick.text, rect.left + 2, rect.bottom - (float) tick.position, this.labelPaint);

        }

    }

    @Override
    public final float getTopOffset() {
        return this.topOffset;
    }

    @Override
    public final void drawGridLines(Canvas canvas, RectF rect) {
        Iterator iterator = this.ticks.iterator();

        while (iterator.hasNext()) {
            AxisLabel tick = (AxisLabel) iterator.next();
            canvas.drawLine(rect.left, rect.bottom - (float) tick.position, rect.right, rect.bottom - (float) tick.position, this.gridPaint);
        }

    }

    @Override
    public final float getBottomOffset() {
        return this.bottomOffset;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final float getMinValue() {
        return (float) this.minValue;
    }

}
