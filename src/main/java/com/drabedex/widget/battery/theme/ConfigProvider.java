/*
 * Supplies the theme pieces behind ThemeProvider from one lazily created shared instance. Each
 * getter passes the darkTheme flag, which is always true here, to the matching singleton in
 * theme.ids, except getThemeColors, which takes no flag. Those singletons keep the flag given at
 * their first creation, so reset() drops this instance along with PreferenceIds, TitleIds and
 * MenuIds to make the next calls build them again. ResourceIds and ColorIds are not cleared by
 * reset().
 */
package com.drabedex.widget.battery.theme;

import com.drabedex.preference.colors.ColorTheme;
import com.drabedex.preference.colors.DividerColors;
import com.drabedex.preference.colors.TextColors;
import com.drabedex.preference.colors.ThemeColors;
import com.drabedex.preference.theme.ThemeProvider;
import com.drabedex.style.FullStyle;
import com.drabedex.widget.battery.theme.ids.ColorIds;
import com.drabedex.widget.battery.theme.ids.MenuIds;
import com.drabedex.widget.battery.theme.ids.PreferenceIds;
import com.drabedex.widget.battery.theme.ids.ResourceIds;
import com.drabedex.widget.battery.theme.ids.TitleIds;

public final class ConfigProvider implements ThemeProvider
{
	private static ConfigProvider instance;
	private boolean darkTheme = true;

	// ---------------------------------------------------------------------------------------------------------------------------------------
	//
	//                                                   СТАТИЧЕСКИЕ МЕТОДЫ
	//
	// ---------------------------------------------------------------------------------------------------------------------------------------

	public static ConfigProvider getInstance()
	{
		// Lazy creation: the first call builds the instance and later calls return the same object
		// until reset().
		if (instance == null)
			instance = new ConfigProvider();
		return instance;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public static void reset()
	{
		// Callers that still hold an old instance keep using it; only later getInstance calls see
		// new objects.
		instance = null;
		PreferenceIds.reset();
		TitleIds.reset();
		MenuIds.reset();
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------
	//
	//                                                      КОНСТРУКТОР
	//
	// ---------------------------------------------------------------------------------------------------------------------------------------

	private ConfigProvider()
	{
		darkTheme = true;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------
	//
	//                                                    МЕТОДЫ КЛАССА
	//
	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public final ColorTheme getColorTheme()
	{
		// PreferenceIds serves as the ColorTheme; the flag matters only when its singleton is
		// first created.
		return PreferenceIds.getInstance(darkTheme);
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public final FullStyle getFontProvider()
	{
		// ResourceIds has no reset, so this object survives reset() with whatever flag it first
		// got.
		return ResourceIds.getInstance(darkTheme);
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public final ThemeColors getThemeColors()
	{
		// ColorIds is requested without a flag, so its result does not depend on darkTheme.
		return ColorIds.getInstance();
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public final DividerColors getDividerColors()
	{
		// TitleIds serves as the DividerColors and is cleared by reset().
		return TitleIds.getInstance(darkTheme);
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public final TextColors getTextColors()
	{
		// MenuIds serves as the TextColors and is cleared by reset().
		return MenuIds.getInstance(darkTheme);
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

}
