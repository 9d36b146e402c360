package we.studio.embed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The SDK's debug log (tag EmbedSDK) names each event once per reporter it goes through: EventReporter's first
 * reporter, then, past the expiry window and the white list, its four providers (5 lines). The providers' class
 * names are hidden (""), so each reflective call ends in a logged ClassNotFoundException.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbedSDKTest {
    @Test
    public void reportedEventReachesReporter() {
        Application app = RuntimeEnvironment.getApplication();
        EmbedSDK.getInstance().enableDebugMode(true).init(app);
        EmbedSDK.setEventProperty(app, "channel", "store");
        Map<String, String> data = new HashMap<>();
        data.put("level", "3");
        EmbedSDK.reportCustomEvent(app, "level_up", data);

        assertEquals(5, logged("level_up"));
        assertEquals("channel", "store", data.get("channel")); // the event property goes with the event
    }

    @Test
    public void blackAndWhiteListsGateEvents() {
        Application app = RuntimeEnvironment.getApplication();
        EmbedSDK sdk = EmbedSDK.getInstance().enableDebugMode(true);
        sdk.init(app);
        try {
            sdk.enableBlackList(true).enableWhiteList(true);
            EmbedSDK.setBlacklist(Collections.singletonList("spam"));
            EmbedSDK.setWhitelist(Collections.singletonList("kept"));
            EmbedSDK.reportCustomEvent(app, "spam", new HashMap<>());
            EmbedSDK.reportCustomEvent(app, "kept", new HashMap<>());
            EmbedSDK.reportCustomEvent(app, "other", new HashMap<>());
            assertEquals(1, logged("spam"));  // dropped before any reporter
            assertEquals(5, logged("kept"));  // every reporter
            assertEquals(2, logged("other")); // first reporter only, then dropped by the white list
        } finally {
            sdk.enableBlackList(false).enableWhiteList(false);
        }
    }

    private static int logged(String event) {
        int count = 0;
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("EmbedSDK");
        for (ShadowLog.LogItem item : items) {
            if (event.equals(item.msg)) {
                count++;
            }
        }
        return count;
    }
}
