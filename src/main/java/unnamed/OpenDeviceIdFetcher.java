/*
 * Identifier-loader callback. asInterface wraps a binder as an OpenDeviceIdentifier.
 * getIdentifiers then makes two raw binder transactions, each with its own request and reply
 * parcels. It returns a Pair of the string from transaction 1 and a Boolean from transaction 2, or
 * null when the identifier is null.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

public final class OpenDeviceIdFetcher implements IdentifierLoader.Callback {

    @Override
    public Object asInterface(IBinder binder) {
        return OpenDeviceIdentifier.Stub.asInterface(binder);
    }

    @Override
    public Object getIdentifiers(Object obj) throws RemoteException {
        OpenDeviceIdentifier identifier = (OpenDeviceIdentifier) obj;
        if (identifier == null) {
            return null;
        }

        String oaid;
        // The cast needs the generated Stub.Proxy, because its remote binder is called directly.
        OpenDeviceIdentifier.Stub.Proxy proxy = (OpenDeviceIdentifier.Stub.Proxy) identifier;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            proxy.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
            oaid = obtain2.readString();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
        Parcel obtain3 = Parcel.obtain();
        Parcel obtain4 = Parcel.obtain();
        boolean z = true;
        try {
            obtain3.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            proxy.remote.transact(2, obtain3, obtain4, 0);
            obtain4.readException();
            // A reply int of 0 gives false; any other value keeps true.
            if (obtain4.readInt() == 0) {
                z = false;
            }
        } finally {
            obtain4.recycle();
            obtain3.recycle();
        }
        return new Pair<>(oaid, Boolean.valueOf(z));
    }
}
