/*
 * Shows three charts of logged battery temperature, level and voltage for one widget. The
 * constructor inflates the layout and creates one series per chart, each labelled with its unit.
 * Only when recording is enabled does it read the records from the PeriodicLogger a subclass
 * provides and fill the series through refreshSeries. The widget style decides whether
 * temperatures are labelled and converted as Celsius (style "0") or Fahrenheit (any other value).
 * Read errors are reported with a toast and leave the charts empty.
 */
package com.drabedex.widget.battery.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drabedex.utils.ui.chartview.integerchart.ChartIntegerView;
import com.drabedex.utils.ui.chartview.integerchart.IntegerChartSeries;
import com.drabedex.widget.battery.DrawableIds;
import com.drabedex.widget.battery.LayoutIds;
import com.drabedex.widget.battery.LocaleHelper;
import com.drabedex.widget.battery.ViewIds;
import com.drabedex.widget.battery.WidgetPrefs;
import com.drabedex.widget.battery.StringIds;
import com.drabedex.widget.battery.log.LoggerPrefs;
import com.drabedex.widget.battery.log.PeriodicLogger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public abstract class ChartsView extends LinearLayout {
    /**
     * Identifies which widget's style setting picks the temperature unit for both the label and
     * the plotted values.
     */
    private int widgetId = 0;
    private ChartIntegerView levelChart;
    private IntegerChartSeries levelSeries;
    /**
     * A raw list whose elements refreshSeries casts to ChartPoint; while it is null, refreshSeries
     * only clears the series.
     */
    protected List points;
    private ChartIntegerView temperatureChart;
    private IntegerChartSeries temperatureSeries;
    private ChartIntegerView voltageChart;
    private IntegerChartSeries voltageSeries;

    protected abstract PeriodicLogger getBatteryData();

    public ChartsView(int widgetId, Context context) {
        super(context, null);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.charts_view, this);
        this.widgetId = widgetId;
        LocaleHelper.applyLanguage(getContext());
        ((LinearLayout) findViewById(ViewIds.first_chart_layout)).setBackgroundResource(DrawableIds.chart_background);
        ((LinearLayout) findViewById(ViewIds.second_chart_layout)).setBackgroundResource(DrawableIds.chart_background);
        ((LinearLayout) findViewById(ViewIds.third_chart_layout)).setBackgroundResource(DrawableIds.chart_background);
        this.temperatureChart = (ChartIntegerView) findViewById(ViewIds.temperature_chart);
        // Any value other than "0", null included, gives the Fahrenheit label; refreshSeries makes
        // the same test, so the label and the values agree.
        if ("0".equals(WidgetPrefs.getWidgetStyle(this.widgetId, getContext()))) {
            this.temperatureSeries = new IntegerChartSeries(getContext(), new StringBuilder(String.valueOf(getContext().getString(StringIds.temperature))).append(" (°C)").toString());
        } else {
            this.temperatureSeries = new IntegerChartSeries(getContext(), new StringBuilder(String.valueOf(getContext().getString(StringIds.temperature))).append(" (°F)").toString());
        }
        this.temperatureChart.addSeries(this.temperatureSeries);
        this.levelChart = (ChartIntegerView) findViewById(ViewIds.level_chart);
        this.levelSeries = new IntegerChartSeries(getContext(), new StringBuilder(String.valueOf(getContext().getString(StringIds.level))).append(" (%)").toString());
        this.levelChart.addSeries(this.levelSeries);
        this.voltageChart = (ChartIntegerView) findViewById(ViewIds.voltage_chart);
        this.voltageSeries = new IntegerChartSeries(getContext(), new StringBuilder(String.valueOf(getContext().getString(StringIds.voltage))).append(" (mV)").toString());
        this.voltageChart.addSeries(this.voltageSeries);
        // With recording off, no file is read and the series stay empty.
        if (LoggerPrefs.isRecordingEnabled(getContext())) {
            try {
                // points is assigned before refreshSeries reads it; if readRecords throws,
                // refreshSeries is skipped and points keeps its previous value.
                this.points = getBatteryData().readRecords();
                refreshSeries();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A missing file is caught before the general IOException because it is a
                // subclass.
                Toast.makeText(getContext(), StringIds.error_file_not_found, Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), StringIds.error_reading_file, Toast.LENGTH_LONG).show();
            }
        }
    }

    protected final void refreshSeries() {
        // Clearing first means a repeat call replaces the plotted values instead of appending to
        // them.
        this.temperatureSeries.clearValues();
        this.levelSeries.clearValues();
        this.voltageSeries.clearValues();
        if (this.points != null) {
            for (int i = 0; i < this.points.size(); i++) {
                // Temperatures are recorded in tenths of a degree Celsius
                int temperature = ((ChartPoint) this.points.get(i)).temperature;
                // Celsius divides the tenths by 10; Fahrenheit multiplies them by 18, divides by
                // 100 and adds 32, all in integer arithmetic. Example: 305 gives 30 in Celsius,
                // and 305*18 = 5490, /100 = 54, +32 = 86 in Fahrenheit. The style is read again
                // for each point.
                this.temperatureSeries.addValue(Long.valueOf("0".equals(WidgetPrefs.getWidgetStyle(this.widgetId, getContext())) ? temperature / 10 : temperature * 18 / 100 + 32));
                this.levelSeries.addValue(Long.valueOf(((ChartPoint) this.points.get(i)).level));
                this.voltageSeries.addValue(Long.valueOf(((ChartPoint) this.points.get(i)).voltage));
            }
        }
    }
}
