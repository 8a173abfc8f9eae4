package com.drabedex.widget.battery.fragment;

/**
 * The charts page.
 */
public abstract class DetailFragment extends PageFragment
{
}
