/*
 * Passes a location fix to a reporter's listener, and skips the call when the listener or the
 * location is null.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;

/** Hands the location fixes of the location client to its listener. */
public class LocationReporter {
    public LocationListener listener;

    public static void reportLocation(LocationReporter reporter, Location location) {
        reportLocationWithTag(reporter, "", location);
    }

    public static void reportLocationWithTag(LocationReporter reporter, String tag, Location location) {
        // The reporter itself must not be null.
        if (reporter.listener != null && location != null) {
            reporter.listener.onLocationChanged(location);
        }
    }
}
