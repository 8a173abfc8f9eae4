package com.drabedex.widget.battery;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

public final class LanguageChecker
{
	/**
	 * True when the device language is not one of the languages the app offers.
	 */
	public static boolean isLanguageExcluded(Context context)
	{
		// Only the bare language code, such as "en", is compared. Entries with a country part
		// never match.
		String[] languages = context.getResources().getStringArray(ValueIds.language_values);
		return !Arrays.asList(languages).contains(Locale.getDefault().getLanguage());
	}
}
