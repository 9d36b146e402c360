/*
 * Links a LocationServiceClient to a bound service through Messengers. On connect it stores a
 * Messenger wrapping the binder and marks the client connected. If the client is already
 * registered, it posts message 2 to the client's handler. Otherwise it sends a what-11 request
 * carrying the client's reply messenger and options bundle, then posts message 4 when a pending
 * request exists. On disconnect the messenger is cleared and the connected flag reset.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

public class LocationServiceConnection implements ServiceConnection {
    public final LocationServiceClient client;

    public LocationServiceConnection(LocationServiceClient demo) {
        this.client = demo;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {

        LocationServiceClient.setMessenger(this.client, new Messenger(iBinder));

        if (LocationServiceClient.getMessenger(this.client) == null) {
            return;
        }

        LocationServiceClient.setConnected(this.client, true);
        Log.d("baidu_location_client", "baidu location connected ...");

        if (LocationServiceClient.isRegisteredForLocation(this.client)) {
            LocationServiceClient.getHandler(this.client).obtainMessage(2).sendToTarget();
        } else {
            // Any failure while sending, such as a dead remote process, is swallowed, so the
            // client stays unregistered and message 4 is not posted.
            try {
                Message reqMsg = Message.obtain(null, 11);
                // replyTo gives the service the client's own messenger to answer on.
                reqMsg.replyTo = LocationServiceClient.getReplyMessenger(this.client);
                reqMsg.setData(LocationServiceClient.getClientOptionsBundle(this.client));
                LocationServiceClient.getMessenger(this.client).send(reqMsg);
                LocationServiceClient.setConnected(this.client, true);

                if (LocationServiceClient.getPendingRequest(this.client) != null) {
                    LocationServiceClient.isPendingRequestEnabled(this.client).booleanValue();
                    LocationServiceClient.getHandler(this.client).obtainMessage(4).sendToTarget();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Runs when the binding drops; clearing the messenger keeps later code from sending to a
        // dead binder.
        LocationServiceClient.setMessenger(this.client, null);
        LocationServiceClient.setConnected(this.client, false);
    }
}
