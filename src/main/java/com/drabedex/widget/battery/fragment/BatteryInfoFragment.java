package com.drabedex.widget.battery.fragment;

/**
 * The battery readings page.
 */
public abstract class BatteryInfoFragment extends PageFragment
{
}
