/*
 * Posted on WidgetActivity's handler to open the success or failure license dialog by its id, so
 * showDialog runs on the handler's thread rather than inside the callback.
 */
package com.drabedex.widget.battery.pro;

final class ShowDialogRunnable implements Runnable
{
	private WidgetActivity activity;
	private final boolean success;

	ShowDialogRunnable(WidgetActivity activity, boolean success)
	{
		this.activity = activity;
		this.success = success;
	}

	@Override
	public final void run()
	{
		activity.showDialog(success ? activity.successDialogId : activity.failureDialogId);
	}
}
