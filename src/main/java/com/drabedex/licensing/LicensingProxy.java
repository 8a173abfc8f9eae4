/*
 * Client-side proxy that forwards checkLicense across a Binder: it packs the interface token, the
 * long, the string and the callback's binder into one parcel and sends them as transaction code 1.
 */
package com.drabedex.licensing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.licensing.client.remote.api.LicenseCallback;

final class LicensingProxy
  implements LicensingService
{
  private IBinder remote;

  LicensingProxy(IBinder paramIBinder)
  {
    this.remote = paramIBinder;
  }

  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public final void checkLicense(long paramLong, String paramString, LicenseCallback paramLicenseCallback)
    throws RemoteException
  {
    Parcel localParcel = Parcel.obtain();
    try
    {
      localParcel.writeInterfaceToken(LicensingStub.DESCRIPTOR);
      localParcel.writeLong(paramLong);
      localParcel.writeString(paramString);
      // A null callback is sent as a null binder instead of failing here.
      IBinder localIBinder = paramLicenseCallback != null ? paramLicenseCallback.asBinder() : null;
      localParcel.writeStrongBinder(localIBinder);
      // The last argument 1 is the one-way flag, so transact returns without waiting and no reply
      // parcel is needed; the parcel is recycled even if transact throws.
      this.remote.transact(1, localParcel, null, 1);
    }
    finally
    {
      localParcel.recycle();
    }
  }
}
