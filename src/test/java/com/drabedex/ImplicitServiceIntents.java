package com.drabedex;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric refuses every implicit service intent; Android does so only for apps that target
 * Android 5 or later. This app targets an earlier SDK and starts its services by action, so the
 * check follows the platform's rule (set for all tests in robolectric.properties).
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ImplicitServiceIntents extends ShadowContextImpl
{
	@Override
	protected void validateServiceIntent(Intent service)
	{
		// Below Lollipop the check is skipped, so implicit service intents start as they would on
		// a device. At Lollipop or above, Robolectric's own check applies unchanged.
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP)
			super.validateServiceIntent(service);
	}
}
