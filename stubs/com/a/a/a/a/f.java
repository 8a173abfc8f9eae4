/*
 * Stand-in for the licence library's checker. a(j) asks the licence server stand-in through the
 * app's own binder classes (LicensingStub.asInterface, LicensingProxy, onTransact, checkLicense);
 * the server's answer (always NOT_LICENSED) is handed to j.a(int); j.a() is never called. a() releases the server.
 */
package com.a.a.a.a;

import android.content.Context;
import android.os.RemoteException;

import com.drabedex.licensing.LicensingService;
import com.drabedex.licensing.LicensingStub;
import com.licensing.client.remote.api.CallbackBinder;
import com.licensing.server.LicenseServer;

import java.security.SecureRandom;

public final class f
{
	private final Context context;
	private final q policy;
	private final String publicKey;
	private LicensingService service;

	public f(Context context, q policy, String publicKey)
	{
		this.context = context;
		this.policy = policy;
		this.publicKey = publicKey;
	}

	public final synchronized void a(final j callback)
	{
		if (service == null)
			service = LicensingStub.asInterface(new LicenseServer());
		try
		{
			service.checkLicense(new SecureRandom().nextLong(), context.getPackageName(), new CallbackBinder()
			{
				@Override
				public void licenseResult(int responseCode)
				{
					callback.a(responseCode);
				}
			});
		} catch (RemoteException e)
		{
			callback.b(3);
		}
	}

	public final synchronized void a()
	{
		service = null;
	}
}
