package com.drabedex.widget.systempanel.resources;

/**
 * Resource ids kept as literals. They must match the generated resource table of the build.
 */
public final class ChartResources {
	public static final int textPositionEntries = 2131230739;
	public static final int textPositionValues = 2131230737;
    public static final int memoryPositionEntries = 2131230740;
    public static final int memoryPositionValues = 2131230738;
}
