package unnamed;

/**
 * The AppLog engine's server address: a setting, system property {@code applog.server.url}
 * (default: this machine).
 */
public class UrlConfig {
    public static final String SERVER_URL_PROPERTY = "applog.server.url";
    public static final String DEFAULT_SERVER_URL = "http://localhost:8692";

    public static String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
    }

    public String getConfigUrl() {
        return getServerUrl() + "/service/2/log_settings/";
    }
}
