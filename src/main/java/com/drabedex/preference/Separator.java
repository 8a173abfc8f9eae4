/*
 * Section header view for preference screens: inflates the separator layout, takes its title from
 * XML, and on attachment applies the theme's background and title colour when the theme has text
 * colours.
 */
package com.drabedex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabedex.preference.theme.ThemeProvider;

public class Separator extends RelativeLayout {
    protected ThemeProvider theme;
    TextView titleView;

    public Separator(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutResources.separator, this);

        titleView = (TextView) findViewById(android.R.id.title);

        // Shares Preference's attribute array, so index 0 is the title here as well and the other
        // attributes are ignored.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.preferenceAttrs);

        String title = a.getString(0);
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        a.recycle();
    }

    public final void setTitleRes (int id) {
        titleView.setText(getContext().getString(id));
    }

    public final void setTheme (ThemeProvider theme) {
        this.theme = theme;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The theme is read only at attachment, so setTheme must come before the view is attached
        // for the colours to apply.
        if(theme!=null && theme.getTextColors()!=null) {
            setBackgroundDrawable(getResources().getDrawable(theme.getTextColors().getBackgroundRes()));
            titleView.setTextColor(getResources().getColor(theme.getTextColors().getTextColorRes()));
        }
    }
}
