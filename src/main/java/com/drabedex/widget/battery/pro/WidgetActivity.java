/*
 * Adds a license check on top of the base widget activity. Every onResume builds a fresh
 * LicenseCallback and checker, keyed by the telephony device id or ANDROID_ID, and starts the
 * check. The callback writes dialogMessage and licenseChecking back into this activity and posts
 * dialogs through handler, which onCreateDialog then builds. The back key is swallowed while
 * licenseChecking is false, and onDestroy calls a() on the checker.
 */
package com.drabedex.widget.battery.pro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.a.a.a.a.j;
import com.a.a.a.a.q;
import com.drabedex.widget.battery.service.LabelProvider;

public abstract class WidgetActivity extends com.drabedex.widget.battery.WidgetActivity
{
	private j licenseCallback;
	private com.a.a.a.a.f licenseChecker;
	private static final byte[] salt = new byte[] {};

	/**
	 * LicenseCallback and ShowDialogRunnable pass these ids to showDialog, and onCreateDialog
	 * compares against them to recognise its own dialogs.
	 */
	final int successDialogId = LicenseStrings.successDialog;
	final int failureDialogId = LicenseStrings.failureDialog;

	/**
	 * Starts false, so from creation the back key is blocked until a callback sets it true.
	 */
	boolean licenseChecking = false;
	/**
	 * Message resource chosen by LicenseCallback just before it posts a dialog; read in
	 * onCreateDialog.
	 */
	int dialogMessage;
	/**
	 * Created in onCreate, before onResume starts any check, so callbacks have a handler to post
	 * to.
	 */
	Handler handler;

	/**
	 * Needs onResume to have built licenseChecker and licenseCallback first.
	 */
	final void startLicenseCheck()
	{
		licenseChecker.a(licenseCallback);
	}

	/**
	 * Called by StopServiceListener before it stops the service.
	 */
	final void disableServiceRestart()
	{
		restartService = false;
	}

	// Declared again here so the listeners of this package can reach it
	@Override
	protected abstract LabelProvider getServiceInfo();

	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		final boolean b;
		// Only BACK is intercepted, and only while licenseChecking is false; returning true
		// consumes the event, and toast duration 0 is the short length.
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && !licenseChecking)
		{
			Toast.makeText(this, LicenseStrings.waitMessage, 0).show();
			b = true;
		} else
			b = super.dispatchKeyEvent(event);
		return b;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		handler = new Handler();
		// allowAds2 is set true and committed synchronously before the base onCreate runs.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putBoolean("allowAds2", true);
		editor.commit();

		super.onCreate(savedInstanceState);
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		if (successDialogId == id || failureDialogId == id)
		{
			final boolean success = id == successDialogId;
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			// Non-cancelable, so the dialog closes only through the positive or the exit button.
			dialogBuilder.setCancelable(false);
			dialogBuilder.setTitle(success ? LicenseStrings.successTitle : LicenseStrings.failureTitle);
			dialogBuilder.setMessage(dialogMessage);
			dialogBuilder.setPositiveButton(success ? LicenseStrings.successButton : LicenseStrings.failureButton, new PositiveButtonListener(this, success));
			dialogBuilder.setNegativeButton(LicenseStrings.exitButton, new StopServiceListener(this));

			dialog = dialogBuilder.create();
		} else
		{
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	protected void onDestroy()
	{
		// Guards against onDestroy running before any onResume created a checker.
		if (licenseChecker != null)
			licenseChecker.a();
		super.onDestroy();
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	protected void onResume()
	{
		// ANDROID_ID is the fallback; getDeviceId replaces it when the call succeeds, and a
		// SecurityException leaves the ANDROID_ID in place.
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		try
		{
			deviceId = tm.getDeviceId();
		} catch (SecurityException ex)
		{
		}
		// A new callback and checker are built on each resume, so each return to the activity
		// starts a new check.
		licenseCallback = new LicenseCallback(this);

		licenseChecker = new com.a.a.a.a.f(this, new q(this, new com.a.a.a.a.a_2(salt, getPackageName(), deviceId)),
				"");

		startLicenseCheck();
		super.onResume();
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

}
