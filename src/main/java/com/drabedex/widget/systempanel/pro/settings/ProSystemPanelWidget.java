/*
 * Final subclass of BaseSystemPanelWidget whose constructor only passes the context up to
 * AboutScreen.
 */
package com.drabedex.widget.systempanel.pro.settings;

import android.content.Context;

import com.drabedex.widget.systempanel.base.BaseSystemPanelWidget;

public final class ProSystemPanelWidget extends BaseSystemPanelWidget {
    public ProSystemPanelWidget(Context context) {
        super(context);
    }
}
