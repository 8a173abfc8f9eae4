package com.drabedex.widget.battery.fragment;

/**
 * The status page.
 */
public abstract class ViewFragment extends PageFragment
{
}
