/*
 * Holds int resource ids that BaseSystemPanelSettings passes as entries and entry values to its
 * list preferences.
 */
package com.drabedex.widget.systempanel.resources;

public final class ChartResources {
	public static final int positionEntries = 2131230739;
	public static final int lineEntries = 2131230737;
    public static final int positionValues = 2131230740;
    public static final int lineValues = 2131230738;
}
