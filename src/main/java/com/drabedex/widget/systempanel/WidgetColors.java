/*
 * Style tables indexed by per-widget settings: textColors by the text colour type, frames by the
 * frame type and bars by the background type, each holding five entries.
 */
package com.drabedex.widget.systempanel;

import com.drabedex.widget.systempanel.resources.BarDrawableIds;

final class WidgetColors {
	public static final int textColors[] = {
			0xFF5FA8FF,
			0xFFA3CC29,
			0xFFA3CC29,
			0xFFCC3737,
			0xFFF2F2F2
			};
	public static final int frames[] = {
		BarDrawableIds.fillStyle0, 
		BarDrawableIds.fillStyle1,
		BarDrawableIds.fillStyle2,
		BarDrawableIds.fillStyle3,
		BarDrawableIds.fillStyle4,
	};
	public static final int bars[] = {
		BarDrawableIds.backgroundStyle0,
		BarDrawableIds.backgroundStyle1,
		BarDrawableIds.backgroundStyle2,
		BarDrawableIds.backgroundStyle3,
		BarDrawableIds.backgroundStyle4,
	};
}
