/*
 * Provides the divider drawable id through DividerColors from a singleton created lazily and
 * cleared by reset(). The darkTheme flag from the first creation is stored but not read by
 * getDividerColor, so every theme gets the same id.
 */
package com.drabedex.widget.battery.theme.ids;

import com.drabedex.preference.colors.DividerColors;
import com.drabedex.widget.battery.DrawableIds;

public final class TitleIds implements DividerColors
{
	private static TitleIds instance;
	private boolean darkTheme = true;

	// ---------------------------------------------------------------------------------------------------------------------------------------
	//
	//                                                   СТАТИЧЕСКИЕ МЕТОДЫ
	//
	// ---------------------------------------------------------------------------------------------------------------------------------------

	public static TitleIds getInstance(boolean darkTheme)
	{
		// A later call with a different flag still returns the first instance until reset() clears
		// it.
		if (instance == null)
			instance = new TitleIds(darkTheme);
		return instance;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public static void reset()
	{
		// ConfigProvider.reset() calls this so the next getInstance builds a fresh object.
		instance = null;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------
	//
	//                                                      КОНСТРУКТОР
	//
	// ---------------------------------------------------------------------------------------------------------------------------------------

	private TitleIds(boolean darkTheme)
	{
		this.darkTheme = darkTheme;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------
	//
	//                                                    МЕТОДЫ КЛАССА
	//
	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public final int getDividerColor()
	{
		return DrawableIds.divider;
	}
}
