package com.drabedex.widget.battery;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

public final class LocaleHelper
{
	/**
	 * The language chosen in the settings; "default" follows the system.
	 */
	public static String getLanguagePref(Context context)
	{
		// Unset reads as "default". The key "f1" must match the key of the language setting.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("f1", "default");
	}

	/**
	 * Switches the context's resources to the chosen language.
	 */
	public static void applyLanguage(Context context)
	{
		String language = getLanguagePref(context);
		// "default" leaves the system configuration untouched.
		if ("default".equals(language))
			return;
		// The configuration is copied so the current one is not changed before
		// updateConfiguration.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		// The stored string is used as a language code as it stands.
		configuration.locale = new Locale(language);
		// Text already loaded is not refreshed, so this must run before views read their strings.
		context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
	}
}
