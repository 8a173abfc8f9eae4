/*
 * Settings activity that plugs system panel parts into the base pro activity. It supplies the
 * SystemPanelUpdater singleton as updater, a new WidgetService as label provider, a
 * ProChartAdapter on the support fragment manager for the tabs, a ChartDataSource as fragment
 * factory, a fixed byte array as expected name, and "2x2" as widget data. After the base onCreate
 * it overwrites the header text.
 */
package com.drabedex.widget.systempanel.pro;

import android.os.Bundle;
import android.widget.TextView;

import com.drabedex.widget.battery.pager.TabPagerAdapter;
import com.drabedex.widget.battery.fragment.switcher.FragmentFactory;
import com.drabedex.widget.battery.service.LabelProvider;
import com.drabedex.widget.battery.update.WidgetUpdater;
import com.drabedex.widget.systempanel.pro.adapter.ProChartAdapter;
import com.drabedex.widget.systempanel.pro.charts.fragment.ChartDataSource;
import com.drabedex.widget.systempanel.pro.updater.SystemPanelUpdater;

public class WidgetActivity extends com.drabedex.widget.battery.pro.WidgetActivity {
    @Override
    protected final WidgetUpdater getMonitorHelper() {
        return SystemPanelUpdater.getInstance();
    }

    @Override
    protected final LabelProvider getServiceInfo() {
        return new com.drabedex.widget.systempanel.pro.service.WidgetService();
    }

    @Override
    protected final TabPagerAdapter createPagerAdapter() {
        return new ProChartAdapter(getSupportFragmentManager(), this);
    }

    @Override
    protected final FragmentFactory getFragmentFactory() {
        return new ChartDataSource();
    }

    @Override
    protected final byte[] getExpectedName() {
        // Builds a new array on each call, so a caller that changes it does not affect later
        // calls.
        return new byte[]{67, 97, 121, 110, 97, 120, 32, 83, 121, 115, 116, 101, 109, 32, 80, 97, 110, 101, 108, 32, 80, 82, 79};
    }

    @Override
    protected String getWidgetData() {
        // WidgetActivitySmall overrides this with "1x1".
        return "2x2";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The header view is looked up and set only after the base activity's onCreate has
        // returned.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.main_viewHeader)).setText("Northwind System Panel PRO");
    }
}
