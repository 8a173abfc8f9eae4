/*
 * Single-choice array adapter whose rows can use a custom check mark drawable and white text, once
 * the setters are called before rows are built.
 */
package com.drabedex.preference.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

public final class CheckedListAdapter extends ArrayAdapter {
    /**
     * Zero in either field means unset, which leaves the platform row's default.
     */
    private int textColor = 0;
    private int checkMarkResId = 0;

    public CheckedListAdapter(Context context, Object[] objects) {
        super(context, android.R.layout.simple_list_item_single_choice, objects);
    }

    public final void setWhiteText() {
        textColor = getContext().getResources().getColor(android.R.color.white);
    }

    public final void setCheckMark(int res) {
        checkMarkResId = res;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView text1 = (TextView) view.findViewById(android.R.id.text1);

        // The cast holds because the platform single-choice row layout is itself a
        // CheckedTextView.
        if (checkMarkResId != 0) {
            ((CheckedTextView) view).setCheckMarkDrawable(checkMarkResId);
        }

        if (text1 != null && textColor != 0) {
            text1.setTextColor(textColor);
        }

        return view;
    }
}
