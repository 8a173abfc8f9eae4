package com.drabedex.widget.battery.fragment;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page that shows one view, made for the widget the screen was opened for.
 */
public abstract class PageFragment extends Fragment
{
	protected abstract View createView(Context context, int widgetId);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Without the widget-id extra the page gets 0. This differs from WidgetActivity, which
		// uses INVALID_APPWIDGET_ID as its default.
		return createView(getActivity(), getActivity().getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}
}
