/*
 * Server-side base for the licensing interface: asInterface gives callers either the local object
 * or a proxy, and onTransact unpacks incoming parcels and calls the subclass's checkLicense. The
 * arguments must be read here in the same order the proxy writes them: the long, then the string,
 * then the callback binder.
 */
package com.drabedex.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.licensing.client.remote.api.CallbackBinder;
import com.licensing.client.remote.api.LicenseCallback;

public abstract class LicensingStub extends Binder
  implements LicensingService
{
  static final String DESCRIPTOR = new String(new byte[] { 99, 111, 109, 46, 97, 110, 100, 114, 111, 105, 100, 46, 118, 101, 110, 100, 105, 110, 103, 46, 108, 105, 99, 101, 110, 115, 105, 110, 103, 46, 73, 76, 105, 99, 101, 110, 115, 105, 110, 103, 83, 101, 114, 118, 105, 99, 101 });

  /**
   * Returns null for a null binder and the same-process object when the binder knows this
   * descriptor locally; otherwise it wraps the binder in a LicensingProxy.
   */
  public static LicensingService asInterface(IBinder paramIBinder)
  {
    if (paramIBinder == null)
      return null;
    IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
    if ((localIInterface != null) && ((localIInterface instanceof LicensingService)))
      return (LicensingService)localIInterface;
    return new LicensingProxy(paramIBinder);
  }

  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    switch (paramInt1)
    {
    default:
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    // This code writes the descriptor into the reply and returns true without reading any
    // arguments.
    case 1598968902:
      paramParcel2.writeString(DESCRIPTOR);
      return true;
    // Code 1 falls out of the switch into the unpacking below, and enforceInterface rejects a
    // parcel that was written with a different token.
    case 1:
    }
    paramParcel1.enforceInterface(DESCRIPTOR);
    long l = paramParcel1.readLong();
    String str = paramParcel1.readString();
    LicenseCallback localLicenseCallback = CallbackBinder.asInterface(paramParcel1.readStrongBinder());
    checkLicense(l, str, localLicenseCallback);
    return true;
  }
}
