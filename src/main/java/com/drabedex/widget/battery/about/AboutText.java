/*
 * Builds a one-line about string from the app name, the installed version name, a caller-supplied
 * release label and the default locale's language plus its variant, for example "App 1.2 - beta
 * (en-POSIX)".
 */
package com.drabedex.widget.battery.about;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.drabedex.widget.battery.StringIds;

import java.util.Locale;

import lohan.SmaliHook;

public final class AboutText
{
	public static String buildAboutText(String release, Context context)
	{
		final Locale locale = Locale.getDefault();
		// The dash is added only when a variant exists, so a plain locale gives "(en)".
		final String variant = TextUtils.isEmpty(locale.getVariant()) ? "" : "-" + locale.getVariant();
		String versionName = "";

		// On any failure versionName stays empty and the text is still built, with two spaces
		// after the app name.
		try
		{
			final PackageInfo pinfo = SmaliHook.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0);
			versionName = pinfo.versionName;
		} catch (Exception e)
		{
		}

		return new StringBuilder(context.getString(StringIds.appName)).append(" ").append(versionName).append(" - ").append(release).append(
				" (").append(locale.getLanguage()).append(variant).append(")").toString();
	}
}
