/*
 * Shows the fragment for a tab in the activity's fragment container. A fragment of the right type
 * that is already there is left alone; any other case is replaced. A type mismatch is signalled by
 * throwing WrongFragmentException inside a try block, and its catch builds the new fragment
 * through the FragmentFactory. The new fragment is committed with a replace transaction that adds
 * no back stack entry. currentTab is shared static state holding the last requested tab.
 */
package com.drabedex.widget.battery.fragment.switcher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.drabedex.widget.battery.ViewIds;
import com.drabedex.widget.battery.fragment.ContentFragment;
import com.drabedex.widget.battery.fragment.BatteryInfoFragment;
import com.drabedex.widget.battery.fragment.DetailFragment;
import com.drabedex.widget.battery.fragment.HeaderFragment;
import com.drabedex.widget.battery.fragment.OptionsFragment;
import com.drabedex.widget.battery.fragment.ViewFragment;
import com.drabedex.widget.battery.fragment.exception.NoActionException;
import com.drabedex.widget.battery.fragment.exception.UnknownFragmentException;
import com.drabedex.widget.battery.fragment.exception.WrongFragmentException;

public final class FragmentSwitcher {
	/**
	 * Precondition: parentFragment must be attached to an activity, since getActivity() and
	 * getFragmentManager() are used without null checks.
	 */
	public static void switchFragment(int tab, Fragment parentFragment, FragmentFactory fragmentFactory) {
		View container = parentFragment.getActivity().findViewById(ViewIds.fragmentContainer);
		// A missing container, or one that is GONE or INVISIBLE, means there is no slot to fill,
		// and nothing is switched.
		boolean hasContainer = container != null && container.getVisibility() == View.VISIBLE;

		FragmentManager fragmentManager = parentFragment.getFragmentManager();
		Fragment fragment;
		Bundle arguments = new Bundle();

		// Set before any check, so it records the tab even when no container is visible or the tab
		// is unknown.
		currentTab = tab;

		if(hasContainer) {
			try {
				Fragment currentFragment = fragmentManager.findFragmentById(ViewIds.fragmentContainer);
				// An empty container is handled like a wrong fragment, so the first call fills it.
				if(currentFragment == null) {
					throw new WrongFragmentException();
				}

				if(Tabs.OPTIONS == tab) {
					if (!(currentFragment instanceof OptionsFragment)) {
						throw new WrongFragmentException();
					}
				} else if(Tabs.BATTERY_INFO == tab) {
					if (!(currentFragment instanceof BatteryInfoFragment)) {
						throw new WrongFragmentException();
					}
				} else if(Tabs.DETAIL == tab) {
					if (!(currentFragment instanceof DetailFragment)) {
						throw new WrongFragmentException();
					}
				} else if(Tabs.VIEW == tab) {
					if (!(currentFragment instanceof ViewFragment)) {
						throw new WrongFragmentException();
					}
				} else if(Tabs.HEADER == tab) {
					if (!(currentFragment instanceof HeaderFragment)) {
						throw new WrongFragmentException();
					}
				} else if(Tabs.CONTENT == tab) {
					if (!(currentFragment instanceof ContentFragment)) {
						throw new WrongFragmentException();
					}
				} else {
					// An unknown tab also reaches the catch, where it then raises
					// UnknownFragmentException and nothing is replaced.
					throw new WrongFragmentException();
				}
			} catch (WrongFragmentException e) {
				try {
					fragment = null;
					if (Tabs.OPTIONS == tab) {
						fragment = fragmentFactory.createOptionsFragment();
					} else if(Tabs.BATTERY_INFO == tab) {
						fragment = fragmentFactory.createBatteryInfoFragment();
					} else if(Tabs.DETAIL == tab) {
						fragment = fragmentFactory.createDetailFragment();
					} else if(Tabs.VIEW == tab) {
						fragment = fragmentFactory.createViewFragment();
					} else if(Tabs.HEADER == tab) {
						fragment = fragmentFactory.createHeaderFragment();
					} else if(Tabs.CONTENT == tab) {
						fragment = fragmentFactory.createContentFragment();
					} else {
						throw new UnknownFragmentException();
					}

					// The arguments are always an empty Bundle here.
					fragment.setArguments(arguments);
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					// The switch is kept off the back stack, so Back does not return to the
					// previous tab.
					transaction.disallowAddToBackStack();
					transaction.replace(ViewIds.fragmentContainer, fragment);
					// commit() schedules the transaction, so the container holds the new fragment
					// only after the manager runs it.
					transaction.commit();
				} catch (UnknownFragmentException e1) {
					e1.printStackTrace();
				}
			}
		} else {
			// With no visible container, the call only logs a stack trace, yet currentTab has
			// already changed.
			try {
				throw new NoActionException();
			} catch (NoActionException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Static, so every caller in the process shares it; it is BATTERY_INFO until switchFragment is
	 * first called.
	 */
	public static int currentTab = Tabs.BATTERY_INFO;
}
