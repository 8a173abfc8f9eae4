package com.drabedex.widget.battery.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabedex.widget.battery.LayoutIds;
import com.drabedex.widget.battery.StringIds;
import com.drabedex.widget.battery.TextFormatter;
import com.drabedex.widget.battery.ValueIds;
import com.drabedex.widget.battery.ViewIds;
import com.drabedex.widget.battery.WidgetActivity;
import com.drabedex.widget.battery.service.BatteryMonitor;

/**
 * The monitor's latest readings, and a button that stops monitoring and leaves the screen.
 */
public abstract class BatteryInfoView extends ScrollView implements View.OnClickListener {
    private final int widgetId;

    /**
     * Runs before the screen is left through the exit button.
     */
    protected abstract void onBeforeExit();

    /**
     * The widget id only selects the temperature unit.
     */
    public BatteryInfoView(int widgetId, Context context) {
        super(context, null);
        this.widgetId = widgetId;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.battery_info, this);
        findViewById(ViewIds.info_exit_button).setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        // The readings are copied from BatteryMonitor's static fields when the view is attached.
        // They are not refreshed while it stays on screen.
        super.onAttachedToWindow();
        Context context = getContext();
        show(ViewIds.info_level_text, StringIds.info_level, BatteryMonitor.level + "%");
        show(ViewIds.info_temperature_text, StringIds.info_temperature, TextFormatter.getTemperatureText(BatteryMonitor.temperature, widgetId, context));
        show(ViewIds.info_voltage_text, StringIds.info_voltage, BatteryMonitor.voltage + " mV");
        show(ViewIds.info_status_text, StringIds.info_status, TextFormatter.getStatusText(BatteryMonitor.status, context));
        show(ViewIds.info_health_text, StringIds.info_health, name(ValueIds.health_names, BatteryMonitor.health));
        show(ViewIds.info_plugged_text, StringIds.info_plugged, name(ValueIds.plug_names, BatteryMonitor.plugged));
        // The monitor may have no technology yet; "-" stands in for it.
        show(ViewIds.info_technology_text, StringIds.info_technology, BatteryMonitor.technology == null ? "-" : BatteryMonitor.technology);
    }

    private void show(int viewId, int labelId, String value) {
        ((TextView) findViewById(viewId)).setText(getContext().getString(labelId) + ": " + value);
    }

    private String name(int arrayId, int index) {
        String[] names = getResources().getStringArray(arrayId);
        // Out-of-range values show the first name; an empty array would throw here.
        return names[index >= 0 && index < names.length ? index : 0];
    }

    @Override
    public void onClick(View view) {
        // The view must be hosted by a WidgetActivity, or this cast throws.
        WidgetActivity activity = (WidgetActivity) getContext();
        // This is cleared before finish so that onPause, which follows, does not start the service
        // again.
        activity.restartService = false;
        // onBeforeExit runs while the activity is still open.
        onBeforeExit();
        activity.finish();
    }
}
