/*
 * Adds no behaviour to ChartView and simply passes the context and attributes to the base
 * constructor.
 */
package com.drabedex.utils.ui.chartview.integerchart;

import android.content.Context;
import android.util.AttributeSet;

import com.drabedex.utils.ui.chartview.ChartView;

public class ChartIntegerView extends ChartView {
    public ChartIntegerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
