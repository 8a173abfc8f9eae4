package com.drabedex.widget.battery.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drabedex.widget.battery.WidgetActivity;
import com.drabedex.widget.battery.fragment.switcher.FragmentSwitcher;

/**
 * The list of page titles of the two-pane screen; choosing one shows that page beside it.
 */
public class HeaderFragment extends ListFragment
{
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The host must be a WidgetActivity, or this cast throws.
		WidgetActivity activity = (WidgetActivity) getActivity();
		setListAdapter(new ArrayAdapter<CharSequence>(activity, android.R.layout.simple_list_item_1, activity.getPageTitles()));
		// Shows the last chosen tab at once, so a recreated screen returns to the page it had.
		activity.switchPage(FragmentSwitcher.currentTab, this);
	}

	@Override
	public void onListItemClick(ListView list, View view, int position, long id)
	{
		((WidgetActivity) getActivity()).switchPage(position, this);
	}
}
