/*
 * Stores a series' values in an ArrayList of Long. getValue serves the base class and the
 * iterator, and getLongValue serves the path builder.
 */
package com.drabedex.utils.ui.chartview.integerchart;

import java.util.ArrayList;

import com.drabedex.utils.ui.chartview.SeriesDataSource;

public final class IntegerDataSource extends SeriesDataSource {

    private ArrayList values = new ArrayList();

    @Override
    public final int size() {
        return this.values.size();
    }

    @Override
    public final Number getValue(int index) {
        return this.getLongValue(index);
    }

    public final boolean addValue(Long value) {
        return this.values.add(value);
    }

    /**
     * Casts the stored element; an index outside the list throws IndexOutOfBoundsException.
     */
    public final Long getLongValue(int index) {
        return (Long) this.values.get(index);
    }

    public final void clear() {
        if (this.values != null) {
            this.values.clear();
        }

    }
}
