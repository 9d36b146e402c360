/*
 * Holds a location client's connection state in public fields. Static accessors take the client as
 * their first argument, and a null client makes each of them throw a NullPointerException. Only
 * messenger and connected have setters here; the other fields are only read through the accessors.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;

/** The location client's link to the location service: messengers, state, options and a queued request. */
public class LocationServiceClient {
    public Messenger messenger;
    public boolean connected;
    public boolean registeredForLocation;
    public Handler handler;
    public Messenger replyMessenger;
    /**
     * Starts as an empty bundle, so getClientOptionsBundle returns null only if the field is
     * reassigned to null.
     */
    public Bundle clientOptions = new Bundle();
    public Object pendingRequest;
    public boolean pendingRequestEnabled;

    public static void setMessenger(LocationServiceClient client, Messenger messenger) {
        client.messenger = messenger;
    }

    public static Messenger getMessenger(LocationServiceClient client) {
        return client.messenger;
    }

    public static void setConnected(LocationServiceClient client, boolean connected) {
        client.connected = connected;
    }

    public static boolean isRegisteredForLocation(LocationServiceClient client) {
        return client.registeredForLocation;
    }

    public static Handler getHandler(LocationServiceClient client) {
        return client.handler;
    }

    public static Messenger getReplyMessenger(LocationServiceClient client) {
        return client.replyMessenger;
    }

    public static Bundle getClientOptionsBundle(LocationServiceClient client) {
        return client.clientOptions;
    }

    public static Object getPendingRequest(LocationServiceClient client) {
        return client.pendingRequest;
    }

    /**
     * The field is a primitive boolean boxed on return, so the Boolean handed back is never null.
     */
    public static Boolean isPendingRequestEnabled(LocationServiceClient client) {
        return client.pendingRequestEnabled;
    }
}
