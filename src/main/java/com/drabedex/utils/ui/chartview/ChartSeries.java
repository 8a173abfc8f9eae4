/*
 * Base class for one plotted line. It owns the stroke and gradient-fill paints and a cached Path,
 * and it links itself to a SeriesDataSource and a ChartView; subclasses create the renderer and
 * build the path. ChartView calls attachTo, then createRenderer, then updateLayout, which refills
 * the path through buildPath, and draw later paints that cached path. Scrolling only moves the
 * data source's offset, so the new window shows after the next layout.
 */
package com.drabedex.utils.ui.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.util.TypedValue;

public abstract class ChartSeries {
    private SeriesDataSource dataSource;

    public final long getMaxValue() {
        return maxValue;
    }

    public abstract ChartRenderer createRenderer(float height, long maxValue);


    /**
     * Clamps the shift so the offset stays between 0 and size minus the visible count:
     * maxScrollToLeft works out to minus the current offset, and maxScrollToRight is the first
     * visible index. With 50 values, 30 visible and offset 5, first is 15. A shift of 20 becomes
     * 15, giving offset 20 and first 0, and a shift of -10 becomes -5, giving offset 0.
     */
    public final synchronized void scrollBy(int points) {
        int offset = this.dataSource.getOffset();
        int count = this.dataSource.size();
        int first = this.dataSource.getFirstVisibleIndex();
        int maxScrollToLeft = first + this.dataSource.getVisibleCount() - count;
        Log.d("UI", "maxScrollToLeft: " + maxScrollToLeft);
        int maxScrollToRight = first;
        Log.d("UI", "maxScrollToRight: " + maxScrollToRight);
        if (points < maxScrollToLeft) {
            points = maxScrollToLeft;
        } else if (points > maxScrollToRight) {
            points = maxScrollToRight;
        }

        this.dataSource.setOffset(offset + points);
        Log.d("UI", "startVisiblePointIndex2: " + this.dataSource.getFirstVisibleIndex());
        Log.d("UI", "endVisiblePointIndex2: " + this.dataSource.getLastVisibleIndex());
    }


    protected Paint strokePaint = new Paint();
    protected Paint fillPaint   = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Path path = new Path();


    protected RectF bounds;
    /**
     * The running maximum that IntegerChartRenderer raises while it scans values.
     */
    public  long    maxValue;
    public  ChartView chart;

    protected String name;

    /**
     * Text size is 16 sp in pixels. The fill gradient runs from y 0 to y 200 in canvas pixels and
     * clamps to its end colours beyond that range.
     */
    public ChartSeries(Context context, String name) {
        this.maxValue = 0;
        this.name = name;
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        strokePaint.setTextSize(size);
        strokePaint.setColor(0xFF0099CC);
        strokePaint.setAntiAlias(true);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(3);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeWidth(2);
        fillPaint.setShader(new LinearGradient(0, 0, 0, 200, 0xFF0086B3, 0xFF006080, Shader.TileMode.CLAMP));
    }


    /**
     * The fill is drawn before the stroke so the outline stays visible over the gradient; the
     * method shares the series lock with updateLayout, so it never paints a path that is still
     * being rebuilt.
     */
    protected final synchronized void draw(Canvas canvas) {
        canvas.drawPath(this.path, this.fillPaint);
        canvas.drawPath(this.path, this.strokePaint);
    }

    protected abstract void buildPath(Path path, ChartRenderer renderer);

    final synchronized void updateLayout(RectF bounds, ChartRenderer renderer) {
        this.bounds = bounds;
        // The path is reset first because buildPath only appends to it.
        this.path.reset();
        this.buildPath(path, renderer);
    }

    public final void attachTo(ChartView chart) {
        this.chart = chart;
    }


    public final void setDataSource(SeriesDataSource dataSource) {
        this.dataSource = dataSource;
        this.dataSource.setSeries(this);
    }

    public final synchronized SeriesDataSource getDataSource() {
        return this.dataSource;
    }


    /**
     * Needs attachTo to have run first, because chart is null until then.
     */
    public final int getVisiblePointCount() {
        return this.chart.getVisiblePointCount();
    }

    public final int getColor() {
        return this.strokePaint.getColor();
    }

    public final String getName() {
        return this.name;
    }
}
