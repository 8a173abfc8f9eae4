/*
 * Handles the exit button of both license dialogs. It clears the activity's service-restart flag
 * first, then stops the service whose intent action comes from getServiceInfo().getText(), and
 * finally closes the activity.
 */
package com.drabedex.widget.battery.pro;

import android.content.DialogInterface;
import android.content.Intent;

final class StopServiceListener implements DialogInterface.OnClickListener
{
	private WidgetActivity activity;

	StopServiceListener(WidgetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		activity.disableServiceRestart();
		activity.stopService(new Intent(activity.getServiceInfo().getText()));
		activity.finish();
	}
}
