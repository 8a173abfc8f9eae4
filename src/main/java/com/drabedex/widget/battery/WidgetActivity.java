package com.drabedex.widget.battery;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.drabedex.utils.rate.RateDialog;
import com.drabedex.utils.tools.assets.ViewCleaner;
import com.drabedex.widget.battery.fragment.switcher.FragmentFactory;
import com.drabedex.widget.battery.fragment.switcher.FragmentSwitcher;
import com.drabedex.widget.battery.pager.TabPagerAdapter;
import com.drabedex.widget.battery.service.BatteryMonitor;
import com.drabedex.widget.battery.service.LabelProvider;
import com.drabedex.widget.battery.update.WidgetUpdater;

import java.util.Arrays;

/**
 * Main screen: the pages in a pager, or on a large screen a list of page titles beside the shown
 * page. Opened for a widget, it stores that widget's size tag and returns the widget as its result.
 */
public abstract class WidgetActivity extends FragmentActivity
{
	/**
	 * While set, leaving the screen starts the monitoring service again.
	 */
	public boolean restartService = true;

	protected abstract WidgetUpdater getMonitorHelper();

	protected abstract LabelProvider getServiceInfo();

	protected abstract TabPagerAdapter createPagerAdapter();

	protected abstract FragmentFactory getFragmentFactory();

	protected abstract byte[] getExpectedName();

	protected abstract String getWidgetData();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The language is applied before setContentView so the layout is inflated with the chosen
		// language.
		LocaleHelper.applyLanguage(this);
		setContentView(LayoutIds.main);

		int widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID && AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(getIntent().getAction()))
		{
			// The key is the widget id followed by "ws", e.g. widget 42 is stored under "42ws".
			// commit writes synchronously, before the result is set.
			PreferenceManager.getDefaultSharedPreferences(this).edit().putString(widgetId + "ws", getWidgetData()).commit();
			// A configuration screen must return RESULT_OK with the widget id, or the home screen
			// does not keep the new widget.
			setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
		}

		// A label other than the expected name counts as not licensed
		String label = getPackageManager().getApplicationLabel(getApplicationInfo()).toString();
		// getBytes uses the platform default charset, so the expected bytes must be in that
		// encoding.
		if (!Arrays.equals(getExpectedName(), label.getBytes()))
			BatteryMonitor.active = false;

		ViewPager pager = (ViewPager) findViewById(ViewIds.pager);
		if (pager != null)
			pager.setAdapter(createPagerAdapter());
		else if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(ViewIds.headerContainer, getFragmentFactory().createHeaderFragment()).commit();

		RateDialog.show(getString(StringIds.app_name), getPackageName(), this);
	}

	/**
	 * The titles of the pages, in pager order.
	 */
	public final CharSequence[] getPageTitles()
	{
		// A new adapter is built on every call, only to read its titles.
		TabPagerAdapter adapter = createPagerAdapter();
		CharSequence[] titles = new CharSequence[adapter.getCount()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = adapter.getPageTitle(i);
		return titles;
	}

	/**
	 * Shows the page of the tab beside the given list of titles.
	 */
	public final void switchPage(int tab, Fragment from)
	{
		FragmentSwitcher.switchFragment(tab, from, getFragmentFactory());
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The widgets are updated each time the screen is left.
		getMonitorHelper().runUpdateTask(getApplicationContext());
		// BatteryInfoView's exit button clears restartService so leaving through it does not start
		// the service again.
		if (restartService)
			startService(new Intent(getServiceInfo().getText()));
	}

	@Override
	protected void onDestroy()
	{
		// Recycled before super.onDestroy, while the views are still attached to this activity.
		ViewCleaner.recycleView(this, ViewIds.main_layout);
		super.onDestroy();
	}
}
