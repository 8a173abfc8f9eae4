/*
 * Draws one integer as a centred text row in a picker, sized from a 30dp paint: width is the
 * measured text plus 10 pixels, height the text size plus 10.
 */
package com.drabedex.preference;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.drabedex.ui.picker.PickerItem;

public final class NumberPickerItem extends PickerItem {
    final NumberPickerPreference preference;
    int value;
    private Paint paint;

    public NumberPickerItem(final NumberPickerPreference preference, final Context context, final int index, int value) {
        super(context, index);
        this.preference=preference;
        this.value=value;
        paint = new Paint();
        paint.setColor(0xFF202020);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.getResources().getDisplayMetrics()));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final int getPreferredHeight() {
        return (int) (paint.getTextSize()+10);
    }

    @Override
    public final void draw(final Canvas canvas) {
        // Ascent is negative, so the baseline centres the glyphs: height 60 with ascent -28 and
        // descent 7 gives (60+28-7)/2 = 40.
        int ascent = (int) paint.ascent();
        int descent = (int) paint.descent();
        int center = (int)((getHeight() - ascent - descent) / 2.0F);
        canvas.drawText(toString(), getWidth()*.5f, center, paint);
    }

    @Override
    public final int getPreferredWidth() {
        return (int) paint.measureText(toString())+10;
    }

    /**
     * Drawing and width measurement both use this text, so the shown value and the measured width
     * always agree.
     */
    @Override
    public final String toString() {
        return Integer.toString(value);
    }
}
