package com.drabedex.widget.systempanel.resources;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Nine-patch images of the battery bar: fills and backgrounds.
 */
public final class BarDrawableIds
{
	/**
	 * Fills and backgrounds each run from 0 to 4, so a style number outside that range names no
	 * image here.
	 */
	public static final int fillStyle0 = R.drawable.bar_fill_0;
	public static final int fillStyle1 = R.drawable.bar_fill_1;
	public static final int fillStyle2 = R.drawable.bar_fill_2;
	public static final int fillStyle3 = R.drawable.bar_fill_3;
	public static final int fillStyle4 = R.drawable.bar_fill_4;
	public static final int backgroundStyle0 = R.drawable.bar_background_0;
	public static final int backgroundStyle1 = R.drawable.bar_background_1;
	public static final int backgroundStyle2 = R.drawable.bar_background_2;
	public static final int backgroundStyle3 = R.drawable.bar_background_3;
	public static final int backgroundStyle4 = R.drawable.bar_background_4;
}
