package com.drabedex.widget.battery.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.drabedex.widget.battery.fragment.BatteryInfoFragment;
import com.drabedex.widget.battery.fragment.OptionsFragment;
import com.drabedex.widget.systempanel.pro.R;
import com.drabedex.widget.systempanel.pro.WidgetActivitySmall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
	private static final String START = "com.drabedex.widget.systempanel.pro.ACTION_START";

	private static ActivityController<com.drabedex.widget.systempanel.pro.WidgetActivity> main(Intent intent)
	{
		// A null intent gives the plain start, not a widget configuration.
		return Robolectric.buildActivity(com.drabedex.widget.systempanel.pro.WidgetActivity.class, intent);
	}

	private static AlertDialog licenceDialog()
	{
		// Idles first so that a dialog posted by the check is showing.
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void startShowsHeaderPagesAndTheLicenceRefusal()
	{
		ActivityController<com.drabedex.widget.systempanel.pro.WidgetActivity> controller = main(null).setup();
		WidgetActivity activity = controller.get();
		assertEquals("Northwind System Panel PRO", ((TextView) activity.findViewById(R.id.main_viewHeader)).getText().toString());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		String[] titles = { "Options", "Battery info", "Charts", "Status", "About" };
		// The pager holds these five pages in this order.
		assertEquals(titles.length, pager.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], pager.getAdapter().getPageTitle(i));

		AlertDialog dialog = licenceDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.license_denied), shadowOf(dialog).getMessage().toString());
		assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// licenseChecking stays true while the refusal is shown.
		assertTrue(activity.licenseChecking);

		// retry asks again and is refused again
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(licenceDialog().isShowing());

		// exit stops the service and closes without restarting it
		Application application = RuntimeEnvironment.getApplication();
		licenceDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Exit stops the service that was started with the start action.
		assertEquals(START, shadowOf(application).getNextStoppedService().getAction());
		assertTrue(activity.isFinishing());
		// Pausing after exit must not start the service again, as leaving the screen otherwise
		// does.
		controller.pause();
		assertNull(shadowOf(application).getNextStartedService());
	}

	@Test
	public void backKeyIsHeldWhileTheLicenceIsChecked()
	{
		Activity activity = main(null).create().start().get();
		// Back is consumed during the check: a wait toast shows and the screen stays open.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(activity.getString(R.string.license_wait), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void configuringStoresTheSizeTagAndATapKeepsIt()
	{
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
		Activity big = main(intent).create().get();
		// The size tag is stored under the widget id followed by ws.
		assertEquals("2x2", PreferenceManager.getDefaultSharedPreferences(big).getString("7ws", null));
		// RESULT_OK carrying the widget id completes the configuration.
		assertEquals(Activity.RESULT_OK, shadowOf(big).getResultCode());
		assertEquals(7, shadowOf(big).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

		Activity small = Robolectric.buildActivity(WidgetActivitySmall.class, new Intent(intent).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8)).create().get();
		assertEquals("1x1", PreferenceManager.getDefaultSharedPreferences(small).getString("8ws", null));

		// the 2x2 widget's tap opens the small screen for it and leaves its tag
		Activity tapped = Robolectric.buildActivity(WidgetActivitySmall.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).create().get();
		assertEquals("2x2", PreferenceManager.getDefaultSharedPreferences(tapped).getString("7ws", null));
		// Without the configure action no result is set, so it stays RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(tapped).getResultCode());

		// leaving the screen starts the monitoring service
		main(null).setup().pause();
		assertEquals(START, shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
	}

	/**
	 * The large qualifier gives the two-pane layout, with a title list and a fragment container in
	 * place of the pager.
	 */
	@Test
	@Config(qualifiers = "large")
	public void twoPaneListSwitchesThePageBesideIt()
	{
		WidgetActivity activity = main(null).setup().get();
		ShadowLooper.idleMainLooper();
		assertNull(activity.findViewById(R.id.pager));
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		// Battery info is the page shown first.
		assertTrue(shown instanceof BatteryInfoFragment);

		ListView titles = (ListView) activity.findViewById(android.R.id.list);
		assertEquals("Options", titles.getAdapter().getItem(0).toString());
		titles.performItemClick(titles.getChildAt(0), 0, 0);
		ShadowLooper.idleMainLooper();
		Fragment options = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		assertTrue(options instanceof OptionsFragment);
		// choosing the page already shown keeps it
		titles.performItemClick(titles.getChildAt(0), 0, 0);
		ShadowLooper.idleMainLooper();
		assertSame(options, activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
	}
}
