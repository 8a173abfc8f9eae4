/*
 * Scroll view with an intro, a header and a footer block, each given text and colours from the
 * current ConfigProvider colour theme. The constructor inflates the layout into itself, runs
 * LocaleHelper.applyLanguage, then runs applyTheme. applyTheme finds each block's views and sets
 * backgrounds, title and summary colours, and fixed string resources. The header layout, header
 * title, header summary and footer text are kept in protected fields for subclasses; the intro
 * views and the footer title are not kept.
 */
package com.drabedex.widget.battery.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabedex.widget.battery.LayoutIds;
import com.drabedex.widget.battery.LocaleHelper;
import com.drabedex.widget.battery.StringIds;
import com.drabedex.widget.battery.ViewIds;
import com.drabedex.widget.battery.theme.ConfigProvider;

public abstract class ThemedScrollView extends ScrollView {
    protected TextView footerView;
    protected LinearLayout headerLayout;
    protected TextView summaryView;
    protected TextView titleView;

    public ThemedScrollView(Context context) {
        super(context, null);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.themed_scroll_view, this);
        LocaleHelper.applyLanguage(getContext());
        // applyTheme can be overridden and runs from this constructor, so an override executes
        // before the subclass's own fields are initialised.
        applyTheme();
    }

    protected void applyTheme() {
        ConfigProvider theme = ConfigProvider.getInstance();
        ((LinearLayout) findViewById(ViewIds.intro_layout)).setBackgroundResource(theme.getColorTheme().getBackgroundResource());
        TextView introTitle = (TextView) findViewById(ViewIds.intro_title);
        introTitle.setText(StringIds.intro_title);
        introTitle.setTextColor(getResources().getColor(theme.getColorTheme().getTitleColor()));
        TextView introSummary = (TextView) findViewById(ViewIds.intro_summary);
        introSummary.setTextColor(getResources().getColor(theme.getColorTheme().getSummaryColor()));
        introSummary.setText(StringIds.intro_summary);
        // The protected fields are assigned here rather than in the constructor, so they stay null
        // until applyTheme has run.
        this.headerLayout = (LinearLayout) findViewById(ViewIds.header_layout);
        this.headerLayout.setBackgroundResource(theme.getColorTheme().getBackgroundResource());
        this.titleView = (TextView) findViewById(ViewIds.title_text);
        this.titleView.setTextColor(getResources().getColor(theme.getColorTheme().getTitleColor()));
        this.titleView.setText(StringIds.header_title);
        this.summaryView = (TextView) findViewById(ViewIds.summary_text);
        this.summaryView.setTextColor(getResources().getColor(theme.getColorTheme().getSummaryColor()));
        this.summaryView.setText(StringIds.header_summary);
        ((LinearLayout) findViewById(ViewIds.footer_layout)).setBackgroundResource(theme.getColorTheme().getBackgroundResource());
        TextView footerTitle = (TextView) findViewById(ViewIds.footer_title);
        footerTitle.setTextColor(getResources().getColor(theme.getColorTheme().getTitleColor()));
        footerTitle.setText(StringIds.footer_title);
        this.footerView = (TextView) findViewById(ViewIds.footer_text);
        this.footerView.setTextColor(getResources().getColor(theme.getColorTheme().getSummaryColor()));
        this.footerView.setText(StringIds.footer_summary);
    }
}
