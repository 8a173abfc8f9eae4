/*
 * Supplies the style resource ids, StyleIds.textColor for text and the background drawable, from a
 * lazily created singleton. The darkTheme flag comes from the first call only and neither getter
 * reads it. There is no reset, so once created the instance is never replaced.
 */
package com.drabedex.widget.battery.theme.ids;

import com.drabedex.style.FullStyle;
import com.drabedex.widget.battery.DrawableIds;
import com.drabedex.widget.battery.StyleIds;

public final class ResourceIds implements FullStyle
{
	private boolean darkTheme = true;
	private static ResourceIds instance;

	private ResourceIds(boolean darkTheme)
	{
		this.darkTheme = darkTheme;
	}

	public static ResourceIds getInstance(boolean darkTheme)
	{
		if (instance == null)
			instance = new ResourceIds(darkTheme);
		return instance;
	}

	@Override
	public final int getTextColorResId()
	{
		return StyleIds.textColor;
	}

	@Override
	public final int getBackgroundResId()
	{
		return DrawableIds.background;
	}
}
