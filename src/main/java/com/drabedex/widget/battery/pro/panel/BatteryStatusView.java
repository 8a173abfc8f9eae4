/*
 * A scrolling themed view that, after the inherited theming runs, hides the header, title and
 * summary views and sets the footer text from ProStringIds.
 */
package com.drabedex.widget.battery.pro.panel;

import android.content.Context;

import com.drabedex.widget.battery.pro.ProStringIds;
import com.drabedex.widget.battery.settings.ThemedScrollView;

public final class BatteryStatusView extends ThemedScrollView {

	public BatteryStatusView(Context context) {
		super(context);
	}
	
	@Override
	protected final void applyTheme() {
		super.applyTheme();
		headerLayout.setVisibility(GONE);
		titleView.setVisibility(GONE);
		summaryView.setVisibility(GONE);
		footerView.setText(ProStringIds.footerText);
	}
}
