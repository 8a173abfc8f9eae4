/*
 * Abstract AboutScreen subclass that adds nothing; its constructor only passes the context up.
 */
package com.drabedex.widget.systempanel.base;

import android.content.Context;

import com.drabedex.widget.battery.settings.AboutScreen;

public abstract class BaseSystemPanelWidget extends AboutScreen {
    public BaseSystemPanelWidget(Context context) {
        super(context);
    }
}
