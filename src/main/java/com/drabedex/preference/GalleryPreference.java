/*
 * Abstract dialog preference for picking one item from a gallery. It starts from the index stored
 * under its key, falls back to the subclass's default index when none is stored, and uses the
 * gallery dialog layout with itself as content listener.
 */
package com.drabedex.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import com.drabedex.preference.dialog.ContentViewListener;

public abstract class GalleryPreference extends DialogPreference
        implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, ContentViewListener {
    protected int selectedIndex = 0;

    public GalleryPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        selectedIndex = sharedPreferences.getInt(getKey(), getDefaultIndex());
        setDialogLayout(LayoutResources.galleryDialog);
        setDialogListener(this);
    }

    protected abstract int getDefaultIndex();
}
