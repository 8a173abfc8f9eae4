/*
 * Chart view base that, when log recording is enabled, loads the stored battery records into
 * points at construction and redraws the series. Subclasses pick the log through getBatteryData. A
 * read failure shows a long toast and is not thrown.
 */
package com.drabedex.widget.systempanel.base;

import android.content.Context;
import android.widget.Toast;

import com.drabedex.widget.battery.log.LoggerPrefs;
import com.drabedex.widget.battery.settings.ChartsView;
import com.drabedex.widget.systempanel.resources.StringResources;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class BaseLogChartWidget extends ChartsView {
    public BaseLogChartWidget(int widgetId, Context context) {
        super(widgetId, context);

        // With recording off the log is never opened and the chart keeps whatever points
        // ChartsView set up.
        if (LoggerPrefs.isRecordingEnabled(getContext()))
            try {
                // getBatteryData is overridable, so a subclass's version runs here before that
                // subclass's own constructor body.
                points = getBatteryData().readRecords();
                refreshSeries();
            } catch (FileNotFoundException e) {
                // This catch must come before the IOException one because FileNotFoundException is
                // a subclass of it; a missing file gets its own message.
                e.printStackTrace();
                Toast.makeText(getContext(), StringResources.logFileNotFound, Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), StringResources.errorReadingLogFile, Toast.LENGTH_LONG).show();
            }
    }
}
