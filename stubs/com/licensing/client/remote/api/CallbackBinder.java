/*
 * Stand-in for the licence client's callback binder: the local end of LicenseCallback that a
 * licence check hands to the server. Written for this project.
 */
package com.licensing.client.remote.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CallbackBinder extends Binder implements LicenseCallback
{
	static final String DESCRIPTOR = "com.licensing.client.remote.api.LicenseCallback";

	public CallbackBinder()
	{
		attachInterface(this, DESCRIPTOR);
	}

	public static LicenseCallback asInterface(IBinder binder)
	{
		if (binder == null)
			return null;
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		if (local instanceof LicenseCallback)
			return (LicenseCallback) local;
		return null;
	}

	@Override
	public IBinder asBinder()
	{
		return this;
	}
}
