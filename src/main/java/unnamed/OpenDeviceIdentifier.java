/*
 * Binder interface for the device-identifier service. Stub.asInterface wraps a service's binder in
 * a Proxy that only hands the binder back through asBinder, and it turns a null binder into null.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** The open device identifier (OAID) service's interface. */
public interface OpenDeviceIdentifier extends IInterface {

    abstract class Stub {
        public static OpenDeviceIdentifier asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }

        public static class Proxy implements OpenDeviceIdentifier {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
