package com.drabedex.widget.systempanel.pro.charts.fragment;

import android.content.Context;
import android.view.View;

import com.drabedex.widget.battery.fragment.BatteryInfoFragment;
import com.drabedex.widget.battery.fragment.ContentFragment;
import com.drabedex.widget.battery.fragment.DetailFragment;
import com.drabedex.widget.battery.fragment.HeaderFragment;
import com.drabedex.widget.battery.fragment.OptionsFragment;
import com.drabedex.widget.battery.fragment.ViewFragment;
import com.drabedex.widget.battery.fragment.switcher.FragmentFactory;
import com.drabedex.widget.battery.pro.panel.BatteryStatusView;
import com.drabedex.widget.systempanel.pro.settings.ProLogChartWidget;
import com.drabedex.widget.systempanel.pro.settings.ProServiceController;
import com.drabedex.widget.systempanel.pro.settings.ProSystemPanelSettings;
import com.drabedex.widget.systempanel.pro.settings.ProSystemPanelWidget;

/**
 * The pages of the system panel's main screen.
 */
public final class ChartDataSource extends FragmentFactory {
    /**
     * Every create method returns a new fragment; none is reused.
     */
    @Override
    public OptionsFragment createOptionsFragment() {
        return new Options();
    }

    @Override
    public BatteryInfoFragment createBatteryInfoFragment() {
        return new BatteryInfo();
    }

    @Override
    public DetailFragment createDetailFragment() {
        return new Detail();
    }

    @Override
    public ViewFragment createViewFragment() {
        return new Status();
    }

    @Override
    public HeaderFragment createHeaderFragment() {
        return new HeaderFragment();
    }

    @Override
    public ContentFragment createContentFragment() {
        return new About();
    }

    /**
     * Page fragments are public static nested classes with implicit empty constructors, so the
     * framework can recreate them after a restore.
     */
    public static final class Options extends OptionsFragment {
        @Override
        protected View createView(Context context, int widgetId) {
            return new ProSystemPanelSettings(widgetId, context);
        }
    }

    public static final class BatteryInfo extends BatteryInfoFragment {
        @Override
        protected View createView(Context context, int widgetId) {
            return new ProServiceController(widgetId, context);
        }
    }

    public static final class Detail extends DetailFragment {
        @Override
        protected View createView(Context context, int widgetId) {
            return new ProLogChartWidget(widgetId, context);
        }
    }

    /**
     * The status and about pages ignore the widget id.
     */
    public static final class Status extends ViewFragment {
        @Override
        protected View createView(Context context, int widgetId) {
            return new BatteryStatusView(context);
        }
    }

    public static final class About extends ContentFragment {
        @Override
        protected View createView(Context context, int widgetId) {
            return new ProSystemPanelWidget(context);
        }
    }
}
