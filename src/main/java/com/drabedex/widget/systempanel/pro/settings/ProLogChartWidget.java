/*
 * Chart view that reads its history from HistoryLogFile. Because getBatteryData returns one, the
 * base constructor reads that log first. This constructor then, again only when recording is
 * enabled, replaces points with a fresh read and redraws. Its failure toasts use strings from this
 * module's R instead of StringResources.
 */
package com.drabedex.widget.systempanel.pro.settings;

import android.content.Context;
import android.widget.Toast;

import com.drabedex.widget.battery.log.LoggerPrefs;
import com.drabedex.widget.battery.log.PeriodicLogger;
import com.drabedex.widget.systempanel.base.BaseLogChartWidget;
import com.drabedex.widget.systempanel.pro.R;
import com.drabedex.widget.systempanel.pro.logfile.HistoryLogFile;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ProLogChartWidget extends BaseLogChartWidget {
    public ProLogChartWidget(int widgetId, Context context) {
        super(widgetId, context);
        if (LoggerPrefs.isRecordingEnabled(getContext())) {
            try {
                points = new HistoryLogFile().readRecords();
                refreshSeries();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), R.string.charts_logFileWanstFound, Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), R.string.charts_errorReadingLogFile, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected final PeriodicLogger getBatteryData() {
        return new HistoryLogFile();
    }
}
