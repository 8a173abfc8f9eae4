/*
 * Confirmation dialog preference that stores nothing itself and only forwards the yes or no result
 * to changeListener when one is set.
 */
package com.drabedex.preference;

import android.content.Context;
import android.util.AttributeSet;

public class YesNoPreference extends DialogPreference {
    public YesNoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onDialogClosed(boolean success) {
        if (changeListener!=null) {
            changeListener.onResult(success);
        }
    }
}
