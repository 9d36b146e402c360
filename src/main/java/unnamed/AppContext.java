/*
 * Builds the AppLog engine's shared parts once, in the constructor or at their fields, and then
 * only hands them out, so every caller sees the same instances. The held context is the
 * application context, which is also what DeviceHeader and EventStore receive.
 */
package unnamed;

import android.content.Context;

/** The AppLog engine's parts: settings, session, event header and store, server config and URLs. */
public class AppContext {
    public final Context context;
    public final AppConfig appConfig;
    public final SessionTracker sessionTracker = new SessionTracker();
    public final ConfigHolder configHolder = new ConfigHolder();
    public final ConfigStore configStore = new ConfigStore();
    public final DeviceHeader deviceHeader;
    private final EventStore eventStore;
    private final UrlConfig urlConfig = new UrlConfig();

    public AppContext(Context context) {
        this.context = context.getApplicationContext();
        this.appConfig = new AppConfig(context);
        // This needs appConfig set on the line above. The config store then uses the same
        // preferences file as the settings.
        this.configStore.prefs = appConfig.preferences;
        this.deviceHeader = new DeviceHeader(this.context);
        this.eventStore = new EventStore(this.context);
    }

    public EventStore getEventStore() {
        return eventStore;
    }

    public UrlConfig getUrlConfig() {
        return urlConfig;
    }

    /** Hands on to {@link IdCardValidator}. */
    public static boolean isValidIdCard(String id) {
        return IdCardValidator.isValid(id);
    }
}
