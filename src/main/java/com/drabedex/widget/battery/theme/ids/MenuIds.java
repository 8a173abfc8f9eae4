/*
 * Provides text-color resource ids: the highlight drawable as background and StyleIds.textColor as
 * the text color. One instance is created lazily and kept until reset(). The darkTheme flag from
 * the first creation is stored and later arguments are ignored. Neither getter reads the flag, so
 * both themes get the same ids.
 */
package com.drabedex.widget.battery.theme.ids;

import com.drabedex.preference.colors.TextColors;
import com.drabedex.widget.battery.DrawableIds;
import com.drabedex.widget.battery.StyleIds;

public final class MenuIds implements TextColors
{
	private static MenuIds instance;
	private boolean darkTheme = true;

	// ---------------------------------------------------------------------------------------------------------------------------------------
	//
	//                                                   СТАТИЧЕСКИЕ МЕТОДЫ
	//
	// ---------------------------------------------------------------------------------------------------------------------------------------

	public static MenuIds getInstance(boolean darkTheme)
	{
		// The argument counts only while instance is null; for example getInstance(false) after
		// getInstance(true) still returns the instance built with true.
		if (instance == null)
			instance = new MenuIds(darkTheme);
		return instance;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public static void reset()
	{
		// Called from ConfigProvider.reset(); the next getInstance builds a new object with the
		// flag it is then given.
		instance = null;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------
	//
	//                                                      КОНСТРУКТОР
	//
	// ---------------------------------------------------------------------------------------------------------------------------------------

	private MenuIds(boolean darkTheme)
	{
		this.darkTheme = darkTheme;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------
	//
	//                                                    МЕТОДЫ КЛАССА
	//
	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public final int getBackgroundRes()
	{
		return DrawableIds.highlight;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public final int getTextColorRes()
	{
		return StyleIds.textColor;
	}
}
