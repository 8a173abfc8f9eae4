/*
 * Integer line series backed by an IntegerDataSource. Values are appended or cleared here, and
 * each change asks the attached chart for a new layout. On layout, a renderer is created and
 * buildPath traces the visible window as an area filled down to the grid bottom.
 */
package com.drabedex.utils.ui.chartview.integerchart;

import android.content.Context;
import android.graphics.Path;

import com.drabedex.utils.ui.chartview.ChartRenderer;
import com.drabedex.utils.ui.chartview.ChartSeries;

public final class IntegerChartSeries extends ChartSeries {

    /**
     * Field initialisers run after super returns, so this field is set before setDataSource below,
     * and the base class and subclass share one source.
     */
    private IntegerDataSource dataSource = new IntegerDataSource();

    public IntegerChartSeries(Context context, String name) {
        super(context, name);
        super.setDataSource(dataSource);
    }

    @Override
    public final synchronized ChartRenderer createRenderer(float height, long maxValue) {
        this.maxValue = maxValue;
        return new IntegerChartRenderer(this, height);
    }

    @Override
    protected final synchronized void buildPath(Path path, ChartRenderer renderer) {
        if (this.dataSource.size() > 1) {
            float width = this.bounds.width();
            int first = this.dataSource.getFirstVisibleIndex();
            int last = this.dataSource.getLastVisibleIndex();
            int count = this.dataSource.getVisibleCount();
            // The spacing leaves visiblePointCount - 1 gaps across the width. With fewer values
            // the line is right-aligned: 10 values at a 10 px step start 90 px left of the right
            // edge.
            float xStep = width / (getVisiblePointCount() - 1);
            float xStart = count >= this.getVisiblePointCount() ? this.bounds.left : this.bounds.right - (count - 1) * xStep;
            double scale = renderer.getScale();
            float minValue = renderer.getMinValue();
            for (int j = first; j <= last; ++j) {
                float y;
                Long value = this.dataSource.getLongValue(j);
                if (j == first) {
                    path.moveTo(xStart, this.bounds.bottom);
                    // Value minus minimum, times scale, gives the height in pixels above the
                    // bottom; at scale 0.5 a value of 400 sits 200 px up.
                    y = (float) (this.bounds.bottom - (value - minValue) * scale);
                    path.lineTo(xStart, y);
                    continue;
                }
                float x = (j - first) * xStep + xStart;
                y = (float) (this.bounds.bottom - (value - minValue) * scale);
                path.lineTo(x, y);
            }
            // Drops to the bottom-right corner; filling closes the shape back to its start.
            path.lineTo(this.bounds.right, this.bounds.bottom);
            path.setFillType(Path.FillType.EVEN_ODD);
        }
    }

    /**
     * The offset is left unchanged, so a scrolled window keeps its distance from the newest value.
     */
    public final synchronized void addValue(Long value) {
        this.dataSource.addValue(value);
        if (this.chart != null) {
            this.chart.requestLayout();
            this.chart.invalidate();
        }
    }

    public final synchronized void clearValues() {
        if (this.dataSource != null) {
            this.dataSource.clear();
        }
        if (this.chart != null) {
            this.chart.requestLayout();
            this.chart.invalidate();
        }
    }
}
