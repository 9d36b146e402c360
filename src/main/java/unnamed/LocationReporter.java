package unnamed;

import android.location.Location;
import android.location.LocationListener;

/** Hands the location fixes of the location client to its listener, with the tag of their origin if any. */
public class LocationReporter {
    public LocationListener listener;
    /** The origin tag of the last fix reported ("" for none). */
    public String lastTag = "";

    public static void reportLocation(LocationReporter reporter, Location location) {
        reportLocationWithTag(reporter, "", location);
    }

    public static void reportLocationWithTag(LocationReporter reporter, String tag, Location location) {
        reporter.lastTag = tag;
        if (reporter.listener != null && location != null) {
            reporter.listener.onLocationChanged(location);
        }
    }
}
