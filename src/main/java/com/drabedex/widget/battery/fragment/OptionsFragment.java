package com.drabedex.widget.battery.fragment;

/**
 * The settings page.
 */
public abstract class OptionsFragment extends PageFragment
{
}
