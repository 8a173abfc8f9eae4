/*
 * Base for a series' values. It defines a visible window counted back from the newest value:
 * offset 0 shows the last visible-count values, and larger offsets move the window toward older
 * values.
 */
package com.drabedex.utils.ui.chartview;

import java.util.Iterator;

public abstract class SeriesDataSource implements Iterable {

    protected ChartSeries series;
    protected int offset = 0;

    public final void setSeries(ChartSeries series) {
        this.series = series;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final synchronized void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * With 50 values, 30 visible and offset 5, first is 15 and last is 44.
     */
    public final int getFirstVisibleIndex() {
        return this.size() - this.getVisibleCount() - this.offset;
    }

    public final int getLastVisibleIndex() {
        return this.getFirstVisibleIndex() + this.getVisibleCount() - 1;
    }

    /**
     * Needs setSeries to have run and that series to be attached to a chart.
     */
    public final int getVisibleCount() {
        return this.size() < this.series.getVisiblePointCount() ? this.size() : this.series.getVisiblePointCount();
    }

    public abstract int size();

    public abstract Number getValue(int index);

    @Override
    public Iterator iterator() {
        return new DataSourceIterator(this);
    }
}
