package com.drabedex.preference;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Holds generated layout ids of the preference controls.
 */
public final class LayoutResources2 {
    public static final int preference = R.layout.preference;
    public static final int separator = R.layout.preference_separator;
    public static final int preferenceDialog = R.layout.preference_dialog;
    public static final int listDialog = R.layout.preference_list_dialog;
    public static final int customSeekBar = R.layout.preference_seekbar;
}
