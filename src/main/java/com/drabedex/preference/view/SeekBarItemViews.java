/*
 * Looks up the title, summary, value, unit, icon, seek bar and arrow views of one seek-bar layout
 * once by id and keeps references to them. Callers can then update the row without repeating
 * findViewById.
 */
package com.drabedex.preference.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabedex.preference.IdResources;

public final class SeekBarItemViews
{
    public TextView  titleView;
    public TextView  summaryView;
    public TextView  valueView;
    public TextView  unitView;
    public ImageView iconView;
    public SeekBar   seekBar;
    public ImageView arrowView;

    /**
     * The casts assume the layout gives each id the matching widget type; an id the layout lacks
     * leaves its field null.
     */
    public SeekBarItemViews(View layout)
    {
        titleView   = (TextView )  layout.findViewById(IdResources.seekBarTitle);
        summaryView = (TextView )  layout.findViewById(IdResources.seekBarSummary);
        valueView   = (TextView )  layout.findViewById(IdResources.seekBarValue);
        unitView    = (TextView )  layout.findViewById(IdResources.seekBarUnit);
        iconView    = (ImageView)  layout.findViewById(IdResources.seekBarIcon);
        seekBar     = (SeekBar  )  layout.findViewById(IdResources.seekBar);
        arrowView   = (ImageView)  layout.findViewById(IdResources.seekBarArrow);
    }
}
