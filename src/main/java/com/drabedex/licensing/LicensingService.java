/*
 * Declares the single remote call, checkLicense, which the stub receives and the proxy sends.
 */
package com.drabedex.licensing;

import android.os.IInterface;
import android.os.RemoteException;

import com.licensing.client.remote.api.LicenseCallback;

public abstract interface LicensingService
  extends IInterface
{
  public abstract void checkLicense(long paramLong, String paramString, LicenseCallback paramLicenseCallback)
    throws RemoteException;
}
