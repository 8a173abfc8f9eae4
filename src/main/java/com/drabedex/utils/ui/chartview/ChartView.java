/*
 * Custom view that draws line-chart series with a value axis on the right, a legend band at the
 * bottom and horizontal drag scrolling. Each layout pass rebuilds everything: a renderer for each
 * series, the label, legend and grid rectangles, and every series path. onDraw then paints the
 * cached paths, the axis labels and grid lines, and the legend, in that order. Drags become
 * whole-point scrolls that request a fresh layout.
 */
package com.drabedex.utils.ui.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class ChartView extends View {

    private Paint linePaint = new Paint();
    /**
     * Raw list of ChartSeries; addSeries appends to it without requesting a layout.
     */
    ArrayList   series = new ArrayList();
    private int visiblePointCount = 30;

    RectF gridRect;


    private ArrayList labels = new ArrayList();
    private ChartRenderer renderer;

    /**
     * Maximum carried from series to series and across layout passes; with IntegerChartSeries it
     * never shrinks.
     */
    private long maxValue = 0;

    private RectF labelRect;
    Paint textPaint = new Paint();

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(size);
        textPaint.setColor(0xFF737373);
        textPaint.setAntiAlias(true);

    }

    private boolean scrollByPixels(float pixels) {
        // Nothing is laid out before the first series, so there is nothing to scroll.
        if (gridRect == null) {
            return false;
        }
        // Converts a drag distance into whole points using the width of one point slot, rounding
        // toward zero; with a 300 px grid and 30 points, a 25 px drag is 2 points and -5 px is 0.
        int points = (int) ((double) (pixels) / (gridRect.width() / visiblePointCount));
        Log.d("UI", "Scroll: " + points);
        if (points != 0) {
            for (int i = 0; i < series.size(); i++) {
                ((ChartSeries) series.get(i)).scrollBy(points);
            }
            // requestLayout reruns recalculateLayout so the paths match the new window, and
            // invalidate repaints.
            this.requestLayout();
            this.invalidate();
            return true;
        }

        return false;
    }

    private synchronized void recalculateLayout() {
        if (series != null && series.size() > 0) {
            int viewWidth = getMeasuredWidth();
            int viewHeight = getMeasuredHeight();
            // Reserves a bottom band one text height plus 4 px tall for the legend; the grid and
            // axis labels get the rest of the height.
            float labelY = textPaint.getTextSize() + 4;
            float gridHeight = viewHeight - labelY;
            float labelsWidth = 0;

            ChartRenderer renderer = null;
            for (ChartSeries series : (ArrayList<ChartSeries>) this.series) {
                labelsWidth += textPaint.measureText(series.getName());
                series.attachTo(this);
                // Each series receives the maximum left by the previous one, so the maxValue
                // is carried through the whole list in order.
                ChartRenderer tmpRenderer = series.createRenderer(gridHeight, this.maxValue);
                this.maxValue = series.getMaxValue();
                if (renderer == null) {
                    renderer = tmpRenderer;
                }
            }
            // Only the first series' renderer is kept, and it supplies the labels, grid and scale
            // used for every series.
            this.renderer = renderer;
            float renderersInfoWidth = renderer.getLabelWidth();

            labelRect = new RectF(viewWidth - renderersInfoWidth, 0, viewWidth, gridHeight);
            // Each legend entry is its name width plus a square swatch of side labelY plus a 4 px
            // gap. For a 400 px view, names of 60 and 80 px and labelY 20, the total is 188, so
            // the first entry starts at 106.
            float monitorLabelsWidth = labelsWidth + (labelY + 4) * series.size();
            float xPos = (viewWidth - monitorLabelsWidth) * .5f;

            this.labels.clear();
            for (ChartSeries series : (ArrayList<ChartSeries>) this.series) {
                this.labels.add(new ChartLabel(this, series.getName(), xPos, labelRect.bottom, labelY, series.getColor()));
                // Advances by the same entry width used above, so the second entry in that example
                // starts at 190.
                xPos += textPaint.measureText(series.getName()) + 4 + labelY;
            }


            // The grid sits left of the label strip and is inset by the renderer's top and bottom
            // offsets, which leaves room for the top and bottom axis labels.
            gridRect = new RectF(0, renderer.getTopOffset(), viewWidth - renderersInfoWidth, gridHeight - renderer.getBottomOffset());
            for (ChartSeries series : (ArrayList<ChartSeries>) this.series) {
                series.attachTo(this);
                series.updateLayout(this.gridRect, renderer);

            }
        }
    }

    public final int getVisiblePointCount() {
        return this.visiblePointCount;
    }

    public final boolean addSeries(ChartSeries monitor) {
        return this.series.add(monitor);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.series != null) {
            for (ChartSeries chartSeries : (ArrayList<ChartSeries>) series) {
                chartSeries.draw(canvas);
            }
        }

        if (renderer != null) {
            renderer.drawLabels(canvas, labelRect);
            renderer.drawGridLines(canvas, gridRect);
        }

        for (ChartLabel label : (ArrayList<ChartLabel>) labels) {
            canvas.drawRect(label.x, label.y, label.x + label.size, label.y + label.size, label.paint);
            // Subtracting the negative ascent puts the top of the text level with the top of the
            // swatch; the text starts 2 px right of the swatch.
            canvas.drawText(label.text, label.x + label.size + 2, label.y - label.owner.textPaint.getFontMetrics().ascent, label.owner.textPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        recalculateLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered sizes whatever the measure mode, so the view fills whatever space its
        // parent gives it.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    /**
     * X of the touch-down or of the last move that produced a scroll; each drag is measured from
     * here.
     */
    private float lastTouchX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastTouchX = event.getX();
            Log.d("UI", "ACTION_DOWN: " + event.getX());
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float scroll = event.getX() - this.lastTouchX;
            Log.d("UI", "ACTION_MOVE: " + event.getX());
            boolean scrolled = this.scrollByPixels(scroll);
            // The anchor moves only after a scroll, so movements smaller than one point add up
            // until they reach a whole point.
            if (scrolled) {
                this.lastTouchX = event.getX();
            }
        }

        // Returning true keeps the view receiving the move events of the gesture.
        return true;
    }


}
