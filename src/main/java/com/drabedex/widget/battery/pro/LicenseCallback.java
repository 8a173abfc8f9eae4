/*
 * Receives license-check outcomes for a WidgetActivity through the three callbacks of interface j
 * and turns each one into activity state and, usually, a dialog. Each callback first writes the
 * activity's licenseChecking flag and the static BatteryMonitor.active flag, then returns early if
 * the activity is finishing. Otherwise it picks a message resource into dialogMessage and posts a
 * ShowDialogRunnable on the activity's handler, which later opens the success or failure dialog.
 */
package com.drabedex.widget.battery.pro;

import android.content.Context;

import com.a.a.a.a.j;
import com.drabedex.utils.permissions.PermissionChecker;
import com.drabedex.cipher.VigenereCipher;
import com.drabedex.widget.battery.service.BatteryMonitor;

final class LicenseCallback implements j
{
	private WidgetActivity activity;

	LicenseCallback(WidgetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		// Marks the check done and active; this path posts no dialog.
		activity.licenseChecking = true;
		BatteryMonitor.active = true;
		if (activity.isFinishing())
			return;
	}

	@Override
	public final void a(int i)
	{
		// Only code 69 leaves licenseChecking false, which keeps the back key blocked in
		// WidgetActivity.dispatchKeyEvent.
		activity.licenseChecking = i != 69;
		BatteryMonitor.active = false;
		if (activity.isFinishing())
			return;

		// Codes 69, 13 and 2012 get their own message and the success dialog; any other code gets
		// deniedMessage and the failure dialog.
		final boolean showDialog;
		if (i == 69)
		{
			activity.dialogMessage = LicenseStrings.code69Message;
			showDialog = true;
		} else if (i == 13)
		{
			activity.dialogMessage = LicenseStrings.code13Message;
			showDialog = true;
		} else if (i == 2012)
		{
			activity.dialogMessage = LicenseStrings.code2012Message;
			showDialog = true;
		} else
		{
			activity.dialogMessage = LicenseStrings.deniedMessage;
			showDialog = false;
		}
		activity.handler.post(new ShowDialogRunnable(activity, showDialog));
	}

	@Override
	public final void b(int i)
	{
		activity.licenseChecking = true;
		BatteryMonitor.active = false;

		if (activity.isFinishing())
			return;

		Context context = activity;
		if (!PermissionChecker.hasPermission(context.getPackageName(),
				new VigenereCipher(new String(new byte[] {})).decrypt(new String(new byte[] {})), context))
		{
			// dialogMessage is not set here, so the failure dialog shows whatever message an
			// earlier callback left.
			activity.handler.post(new ShowDialogRunnable(activity, false));
		} else if (6 == i)
		{
			// Code 6 gets the failure dialog, while 3, 1 and 2 get the success dialog; any other
			// code, with the permission present, sets no message and posts nothing.
			activity.dialogMessage = LicenseStrings.error6Message;
			activity.handler.post(new ShowDialogRunnable(activity, false));
		} else if (3 == i)
		{
			activity.dialogMessage = LicenseStrings.error3Message;
			activity.handler.post(new ShowDialogRunnable(activity, true));
		} else if (1 == i)
		{
			activity.dialogMessage = LicenseStrings.error1Message;
			activity.handler.post(new ShowDialogRunnable(activity, true));
		} else if (2 == i)
		{
			activity.dialogMessage = LicenseStrings.error2Message;
			activity.handler.post(new ShowDialogRunnable(activity, true));
		}
	}
}
