/*
 * JSON filter that adds the "cdid" device identifier, read from the config's context, to the
 * outgoing object.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdParam extends JsonFilter {

    public final AppConfig config;

    public DeviceIdParam(final AppConfig config) {
        super(true, false);
        this.config = config;
    }

    /**
     * Returns false and leaves the object unchanged when the id is null or empty.
     */
    @Override
    public boolean matches(final JSONObject jsonObject) throws JSONException {
        String cdid = DeviceIdUtil.getCdid(config.context);
        if (TextUtils.isEmpty(cdid)) {
            return false;
        }
        jsonObject.put("cdid", cdid);
        return true;
    }
}
