/*
 * Base row view for the settings screens: it inflates a shared row layout with title, summary and
 * value text inside a clickable container, reads title, summary and key from XML, and connects to
 * the default SharedPreferences. Clicks on the container run onClicked for subclasses and then the
 * optional PreferenceClickHandler; a long click shows the title in a toast. The colour theme is
 * applied when the view attaches to a window, so the row picks up a theme only if it is set before
 * attachment.
 */
package com.drabedex.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabedex.preference.colors.ColorTheme;
import com.drabedex.preference.theme.ThemeProvider;
import com.drabedex.style.color.ColorStateFactory;

public class Preference extends LinearLayout {
    protected ThemeProvider theme;
    /**
     * Subclasses call this after saving a value, passing the shared preferences and this key.
     */
    protected SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    protected SharedPreferences sharedPreferences;
    protected PreferenceClickHandler clickHandler;
    protected String key;
    protected String summary;
    /**
     * Read only inside applyTheme, so showIcon after attachment adds no icon until the theme is
     * applied again.
     */
    protected boolean iconEnabled;
    /**
     * Parity of this index picks the even or odd theme background; left at 0 it takes the even
     * one.
     */
    protected int rowIndex;
    /**
     * When nonzero, applyTheme sets it last, so it overrides the theme's even or odd background.
     */
    protected int defaultBackground;
    protected Resources resources;

    /**
     * Package-private so the click listeners in this package can reach them; all are looked up by
     * id in the constructor.
     */
    ViewGroup container;
    TextView titleView;
    TextView summaryView;
    TextView valueView;

    public final void setOnPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onPreferenceChangeListener) {
        preferenceChangeListener = onPreferenceChangeListener;
    }

    public final void setTheme(ThemeProvider themeProvider) {
        theme = themeProvider;
    }

    public final void setClickHandler(PreferenceClickHandler handler) {
        clickHandler = handler;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    protected void onClicked() {

    }

    public void setTitleRes(int titleRes) {
        titleView.setText(getContext().getString(titleRes));
    }

    public void setKey (String key) {
        this.key = key;
    }

    /**
     * Empty text leaves visibility unchanged, so a summary hidden by hideSummary stays hidden;
     * non-empty text makes it visible again.
     */
    public final void setSummary (String sub) {
        summary = sub;
        summaryView.setText(summary);
        if(!TextUtils.isEmpty(summary)){
            summaryView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns an empty string instead of null, so callers appending suffixes get "_title" rather
     * than "null_title".
     */
    public final String getKey () {
        return !TextUtils.isEmpty(key) ? key : "";
    }

    public final void hideSummary () {
        summaryView.setVisibility(View.GONE);
    }

    public final void showIcon () {
        iconEnabled = true;
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating must come first: the findViewById lookups and readAttributes below all need
        // the inflated children.
        inflater.inflate(LayoutResources.preference, this);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        resources = context.getResources();

        titleView = (TextView) findViewById(android.R.id.title);
        summaryView = (TextView) findViewById(android.R.id.summary);
        valueView = (TextView) findViewById(IdResources.valueText);
        container = (ViewGroup) findViewById(IdResources.container);

        // Runs inside the superclass constructor, so an override in a subclass sees that
        // subclass's own fields not yet initialised.
        readAttributes(context, attrs);

        container.setOnClickListener(new PreferenceClickListener(this));
        container.setOnLongClickListener(new PreferenceLongClickListener(this));
    }

    protected void applyTheme() {
        if (theme!=null){
            if (theme.getColorTheme()!=null){
                ColorTheme colorTheme = theme.getColorTheme();

                // Row parity picks the background: rowIndex 0, 2, 4 use the even drawable, 1 and 3
                // the odd one.
                if(rowIndex%2==0)
                    container.setBackgroundResource(colorTheme.getBackgroundEven());
                else
                    container.setBackgroundResource(colorTheme.getBackgroundOdd());

                // Title and value text share the title colour pair; each list is built by
                // ColorStateFactory from a primary and a secondary colour.
                titleView.setTextColor(ColorStateFactory.createColorStateList(colorTheme.getTitleColor(), colorTheme.getTitleSecondaryColor(), resources));
                summaryView.setTextColor(ColorStateFactory.createColorStateList(colorTheme.getSummaryColor(), colorTheme.getSummarySecondaryColor(), resources));
                summaryView.setMaxLines(6);
                valueView.setTextColor(ColorStateFactory.createColorStateList(colorTheme.getTitleColor(), colorTheme.getTitleSecondaryColor(), resources));

                String fontName = null;

                if(!TextUtils.isEmpty(fontName)) {
                    try {
                        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), fontName);
                        titleView.setTypeface(tf);
                    } catch (Exception e) {}
                }

                if(!TextUtils.isEmpty(fontName)) {
                    try {
                        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), fontName);
                        summaryView.setTypeface(tf);
                    } catch (Exception e) {}
                }

                // The icon replaces whatever the widget frame held, so applying the theme again
                // does not stack icons; an icon id of 0 or less leaves the frame untouched.
                if (iconEnabled) {
                    int res = colorTheme.getIconId();

                    if (res > 0) {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setImageDrawable(resources.getDrawable(res));
                        ViewGroup widgetFrame = (ViewGroup) findViewById(android.R.id.widget_frame);
                        widgetFrame.removeAllViews();
                        widgetFrame.addView(imageView);
                    }
                }
            }
        }

        // Sits outside the theme check, so a fixed background applies even with no theme and
        // overrides the parity background.
        if(defaultBackground !=0) {
            container.setBackgroundResource(defaultBackground);
        }
    }

    /**
     * Reads attributes from xml definition.
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.preferenceAttrs);

        // Values are fetched by position in preferenceAttrs: 2 gives the key, 0 the title and 1
        // the summary.
        String _key = a.getString(2);
        if(!TextUtils.isEmpty(_key)) {
            key = _key;
        }

        String title = a.getString(0);
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        String sub = a.getString(1);
        // Unlike title and key, an empty summary string is still applied; only an absent attribute
        // is skipped.
        if(sub!=null) {
            summaryView.setText(sub);
        }

        // Returns the TypedArray to the framework; it must not be read after this.
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Styling waits for attachment so a theme set after construction but before display still
        // takes effect.
        applyTheme();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Forwards the state to the container and all three text views so clicks and state-based
        // text colours follow it.
        super.setEnabled(isEnabled);
        container.setEnabled(isEnabled);
        titleView.setEnabled(isEnabled);
        summaryView.setEnabled(isEnabled);
        valueView.setEnabled(isEnabled);
    }

    /**
     * Guards writes: with an empty key it shows a toast, logs a warning under
     * PreferenceConstants.TAG and returns false so the caller skips saving.
     */
    protected final boolean hasKey () {
        if(TextUtils.isEmpty(this.key)) {
            Toast.makeText(
                    getContext(),
                    getClass().getName()+" has empty Key value",
                    Toast.LENGTH_SHORT
            ).show();
            Log.w(PreferenceConstants.TAG, getClass().getName()+" has empty Key value");
            return false;
        }
        return true;
    }
}
