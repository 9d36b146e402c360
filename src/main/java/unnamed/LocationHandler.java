/*
 * Handler that passes location messages to LocationReporter for the owner it was built with. Every
 * message is ignored while com.baidu.location.f.f is false.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

public class LocationHandler extends Handler {

    public final LocationReporter locationOwner;

    public LocationHandler(LocationReporter locationClient) {
        super();
        locationOwner = locationClient;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!com.baidu.location.f.f) {
            return;
        }
        String str = "";
        // what 1 reports the Location in msg.obj unchanged; 3 and 4 add the tags "&og=1" and
        // "&og=2"; any other code is dropped.
        switch (msg.what) {
            case 1:
                LocationReporter.reportLocation(locationOwner, (Location) msg.obj);
                break;
            case 3:
                str = "&og=1";
                LocationReporter.reportLocationWithTag(locationOwner, str, (Location) msg.obj);
                break;
            case 4:
                str = "&og=2";
                LocationReporter.reportLocationWithTag(locationOwner, str, (Location) msg.obj);
                break;
        }
    }
}
