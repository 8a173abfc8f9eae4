/*
 * Holds int layout ids; BaseSystemPanelSettings inflates panelLayout into its content area.
 */
package com.drabedex.widget.systempanel.resources;

public final class LayoutResources {
	public static final int panelLayout = 2130903040;
    public static final int extraLayout = 2130903077;
}
