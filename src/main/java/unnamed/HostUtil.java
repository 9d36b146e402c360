package unnamed;

import org.json.JSONObject;

/** The AppLog engine's event hosts: the server address setting ({@link UrlConfig}) with the event path. */
public class HostUtil {

    public static String[] getHosts(AppContext appContext, JSONObject header, boolean backup) {
        return new String[]{UrlConfig.getServerUrl() + "/service/2/app_log/"};
    }
}
