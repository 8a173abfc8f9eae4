/*
 * Adds nothing to ChartView; it only forwards the context and attributes to the base constructor.
 */
package com.drabedex.utils.ui.chartview.floatchart;

import android.content.Context;
import android.util.AttributeSet;

import com.drabedex.utils.ui.chartview.ChartView;

public class ChartFloatView extends ChartView {
    public ChartFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
