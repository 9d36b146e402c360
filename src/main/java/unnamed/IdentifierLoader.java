package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

/** Reads device identifiers from a vendor's bound service. */
public class IdentifierLoader {
    public interface Callback {
        /** The service's interface for its binder. */
        Object asInterface(IBinder binder);

        /** The identifiers read from the service. */
        Object getIdentifiers(Object service) throws RemoteException;
    }
}
