package com.drabedex.widget.battery.fragment.switcher;

/**
 * Tab numbers; the first five follow the pages' order in the pager and in the title list.
 */
public final class Tabs {
	/**
	 * OPTIONS to CONTENT must stay equal to the page positions, since a list position is used as a
	 * tab number.
	 */
	public static final int OPTIONS = 0;
	public static final int BATTERY_INFO = 1;
	public static final int DETAIL = 2;
	public static final int VIEW = 3;
	public static final int CONTENT = 4;
	/**
	 * HEADER lies past the five pages and is never a list position.
	 */
	public static final int HEADER = 5;
}
