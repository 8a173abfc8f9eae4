/*
 * Stand-in for the licence server's callback interface: the binder interface through which the
 * licence server answers a check. Written for this project; the real client library is not
 * available.
 */
package com.licensing.client.remote.api;

import android.os.IInterface;
import android.os.RemoteException;

public interface LicenseCallback extends IInterface
{
	/** The server's answer; the stand-in server only sends NOT_LICENSED. */
	void licenseResult(int responseCode) throws RemoteException;

	int NOT_LICENSED = 1;
}
