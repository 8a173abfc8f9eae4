package com.drabedex.widget.battery.pro;

import android.content.DialogInterface;

/**
 * The licence dialog's first button: "continue" closes it, "retry" checks the licence again.
 */
final class PositiveButtonListener implements DialogInterface.OnClickListener
{
	private WidgetActivity activity;
	private final boolean success;

	PositiveButtonListener(WidgetActivity activity, boolean success)
	{
		this.activity = activity;
		this.success = success;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		// On the success dialog the button does nothing here; clicking an AlertDialog button
		// closes it anyway.
		if (!success)
			activity.startLicenseCheck();
	}
}
