/*
 * Abstract factory that supplies a new fragment for each tab kind. FragmentSwitcher calls only the
 * method that matches the requested tab, then sets its arguments and places it in the container.
 * Every method must return a non-null fragment, because setArguments is called on the result
 * straight away.
 */
package com.drabedex.widget.battery.fragment.switcher;

import com.drabedex.widget.battery.fragment.ContentFragment;
import com.drabedex.widget.battery.fragment.BatteryInfoFragment;
import com.drabedex.widget.battery.fragment.DetailFragment;
import com.drabedex.widget.battery.fragment.HeaderFragment;
import com.drabedex.widget.battery.fragment.OptionsFragment;
import com.drabedex.widget.battery.fragment.ViewFragment;

public abstract class FragmentFactory {
    public abstract OptionsFragment createOptionsFragment();

    public abstract BatteryInfoFragment createBatteryInfoFragment();

    public abstract DetailFragment createDetailFragment();

    public abstract ViewFragment createViewFragment();

    public abstract HeaderFragment createHeaderFragment();

    public abstract ContentFragment createContentFragment();
}
