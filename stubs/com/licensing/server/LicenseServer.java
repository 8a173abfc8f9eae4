/*
 * Stand-in for the licence server, which cannot be reached here. It answers every check with
 * NOT_LICENSED through the caller's callback binder; no key, setting or date changes that.
 */
package com.licensing.server;

import android.os.RemoteException;

import com.drabedex.licensing.LicensingStub;
import com.licensing.client.remote.api.LicenseCallback;

public final class LicenseServer extends LicensingStub
{
	@Override
	public void checkLicense(long nonce, String packageName, LicenseCallback callback) throws RemoteException
	{
		if (callback != null)
			callback.licenseResult(LicenseCallback.NOT_LICENSED);
	}

	@Override
	public android.os.IBinder asBinder()
	{
		return this;
	}
}
