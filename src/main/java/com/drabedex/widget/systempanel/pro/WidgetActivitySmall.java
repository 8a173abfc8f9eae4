/*
 * Same activity as WidgetActivity, except that getWidgetData returns "1x1".
 */
package com.drabedex.widget.systempanel.pro;

public class WidgetActivitySmall extends WidgetActivity {
    @Override
    protected final String getWidgetData() {
        return "1x1";
    }
}
