/*
 * Walks a data source's visible window from the first to the last visible index, inclusive, with
 * both bounds fixed at creation; remove does nothing.
 */
package com.drabedex.utils.ui.chartview;

import java.util.Iterator;

final class DataSourceIterator implements Iterator {

    final SeriesDataSource source;
    int index;
    int lastIndex;

    public DataSourceIterator(SeriesDataSource source) {
        this.source = source;
        this.index = source.getFirstVisibleIndex();
        // On an empty source at offset 0, last is first minus one, so the iterator returns
        // nothing.
        this.lastIndex = source.getLastVisibleIndex();
    }

    @Override
    public final boolean hasNext() {
        return this.index <= this.lastIndex;
    }

    @Override
    public final Object next() {
        return this.source.getValue(this.index++);
    }

    @Override
    public final void remove() {
    }
}
