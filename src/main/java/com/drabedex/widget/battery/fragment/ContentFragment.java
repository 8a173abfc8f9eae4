package com.drabedex.widget.battery.fragment;

/**
 * The about page.
 */
public abstract class ContentFragment extends PageFragment
{
}
