package com.drabedex.ui.picker;

/**
 * Contains resource ids for styleable elements.
 *
 */
public final class StyleableIds {
	/**
	 * Attribute ids in the order the styled attributes are read.
	 */
	public static final int[] pickerAttrs = { 0x7f010000, 0x7f010001 };
    public static final int[] pickerStyleAttrs = { 0x7f010002, 0x7f010003 };
}
