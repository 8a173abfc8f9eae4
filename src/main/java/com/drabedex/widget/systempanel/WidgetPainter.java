/*
 * Draws one level bar with its label onto a canvas the caller provides: a background nine-patch
 * stretched to the available width, a fill nine-patch stretched in proportion to the level, and
 * text placed above, below, left or right of the bar. BatteryWidget calls it for the battery and
 * for storage usage, and the style indices it passes select drawables and the text colour from
 * WidgetColors.
 */
package com.drabedex.widget.systempanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.drabedex.widget.battery.TextFormatter;
import com.drabedex.widget.battery.service.BatteryMonitor;

public final class WidgetPainter {

	public static void drawBattery(Canvas canvas, Context context, int level, int width, int height, 
										 TextPosition textPosition, int frameType, int backgroundType,
										 int textColorType, String title, int textSize, 
										 int appWidgetId, boolean displayStatus, boolean alwaysDisplayPercents) {
	    Bitmap bmp;
	
	    // Below 15% the level is always drawn with fill style 3
	    int frameLocalType = frameType;
	    if (level < 15) {
	    	frameLocalType = 3;
	    }
	    
	    // WidgetColors.frames supplies the fill drawable here, and WidgetColors.bars the
	    // background drawable.
	    bmp = BitmapFactory.decodeResource(context.getResources(), WidgetColors.frames[frameLocalType]);
	    NinePatch fill = new NinePatch(bmp, bmp.getNinePatchChunk(), null);
	    
	    bmp = BitmapFactory.decodeResource(context.getResources(), WidgetColors.bars[backgroundType]);
	    NinePatch frame = new NinePatch(bmp, bmp.getNinePatchChunk(), null);
	    
	    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	    
	    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, displayMetrics));
	    textPaint.setColor(WidgetColors.textColors[textColorType]);
	    textPaint.setMaskFilter(new BlurMaskFilter(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics), 
	    		BlurMaskFilter.Blur.SOLID));
	    
	    // A 6dp gap, used as the default text inset and as the spacing between text and bar for
	    // side positions.
	    int scale = (int)TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 
				6, 
				context.getResources().getDisplayMetrics());
	    
	    int batteryWidth = fill.getWidth();
	    int batteryHeight = fill.getHeight();
	    
	    String text = "";
	    // Example: level 42 with title "SD card" gives "SD card - 42%"; when neither condition
	    // holds, the text starts empty.
	    if (WidgetSettings.isWidgetEnabled(appWidgetId, context) || alwaysDisplayPercents) {
	    	text = Integer.toString(level) + "%";
	    	if (! TextUtils.isEmpty(title)) {
	    		text = title + " - " + Integer.toString(level) + "%";
	    	}
	    }
	    // Temperature is added only when the per-widget boolean "b" plus id is set, and it is
	    // wrapped in parentheses only when percentages are shown too.
	    if (displayStatus 
	    		&& PreferenceManager.getDefaultSharedPreferences(context).getBoolean("b"+appWidgetId, 
	    				false)) {
	    	if (WidgetSettings.isWidgetEnabled(appWidgetId, context)) {
	    		text += " ("+TextFormatter.getTemperatureText(BatteryMonitor.temperature, appWidgetId, context)+")";
	    	} else {
	    		text += TextFormatter.getTemperatureText(BatteryMonitor.temperature, appWidgetId, context);
	    	}
	    }
	    int percentWidth = (int)textPaint.measureText(text);
	    int availableSpace = width;
	    // Side positions give the bar only the width left after the text and the gap.
	    if (textPosition == TextPosition.RIGHT || textPosition == TextPosition.LEFT) {
	    	availableSpace = width - (percentWidth + scale);
	    }
	    
	    // Example: level 50, space 500 and batteryWidth 21 give 0.5 * 480 + 20 = 260; the clamp
	    // below keeps the fill at least as wide as its bitmap.
	    int levelWidth = (int)((level * 0.01f) * (availableSpace - (batteryWidth-1)) + batteryWidth-1);
	    if (levelWidth < batteryWidth) {
	    	levelWidth = batteryWidth;
	    }
	    
	    int ascent = (int)textPaint.ascent();
	    int descent = (int)textPaint.descent();
	    int textHeight = (int)textPaint.getTextSize();
	    
	    int textX = scale;
	    int textY;
	    int cellLeft;
	    int cellTop;
	    
	    // TOP: the text is centred horizontally and the bar's top sits two pixels below the text
	    // baseline.
	    if (textPosition == TextPosition.TOP) {
			textY = (height / 2) - ((batteryHeight - textHeight) / 2) - 2;
			textX = width / 2 - percentWidth / 2;
			cellLeft = 0;
			cellTop = textY + 2;
		} else if (textPosition == TextPosition.BOTTOM) {
			// BOTTOM: bar and text are centred together vertically, and since ascent is negative
			// the baseline falls below the bar.
			cellTop = (height / 2) - ((textHeight + batteryHeight) / 2);
			textY = cellTop + batteryHeight - ascent - descent;
			textX = width / 2 - percentWidth / 2 + 2;
			cellLeft = 0;
		} else if (textPosition == TextPosition.LEFT) {
			// LEFT: the text starts at the inset and the bar starts after the text and the gap.
			textY = (height - ascent - descent) / 2;
			cellLeft = percentWidth + scale;
			cellTop = (height / 2) - (batteryHeight / 2);
		} else {
			// RIGHT: the bar starts at the left edge and the text starts where the bar's space
			// ends.
			cellTop = (height / 2) - (batteryHeight / 2);
			textY = (height - ascent - descent) / 2;
			cellLeft = 0;
			textX = availableSpace;
		}
		    
	    frame.draw(canvas, new Rect(cellLeft, cellTop, availableSpace + cellLeft, cellTop + batteryHeight));
	    
	    // A zero level draws only the background.
	    if (level > 0) {
	    	fill.draw(canvas, new Rect(cellLeft, cellTop, levelWidth + cellLeft, cellTop + batteryHeight));
	    }
	    
	    canvas.drawText(text, textX, textY, textPaint);
    }
}
