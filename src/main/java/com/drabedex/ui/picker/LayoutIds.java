/*
 * Layout resource ids; dialog is the content layout the time picker's dialog inflates.
 */
package com.drabedex.ui.picker;

/**
 * Contains resource ids for layouts.
 *
 */
public final class LayoutIds {
    public static final int dialog = 0x7f030024;
	public static final int item = 0x7f030023;
	public static final int number = 0x7f030012;
	public static final int row = 0x7f030013;
}
