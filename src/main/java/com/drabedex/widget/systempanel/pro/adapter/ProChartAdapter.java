/*
 * TabPagerAdapter whose pages come from a ChartDataSource. WidgetActivity creates it with the
 * support fragment manager and itself as the context.
 */
package com.drabedex.widget.systempanel.pro.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.drabedex.widget.battery.pager.TabPagerAdapter;
import com.drabedex.widget.battery.fragment.switcher.FragmentFactory;
import com.drabedex.widget.systempanel.pro.charts.fragment.ChartDataSource;

public final class ProChartAdapter extends TabPagerAdapter {
    public ProChartAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context);
    }

    @Override
    protected final FragmentFactory getPageFactory() {
        return new ChartDataSource();
    }
}
