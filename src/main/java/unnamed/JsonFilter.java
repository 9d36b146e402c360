/*
 * Base for checks on a JSONObject. Subclasses implement matches and may consult the required,
 * allowNull and allowEmpty flags set here. The two-argument constructor leaves allowEmpty false.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonFilter {
    public boolean required;
    public boolean allowNull;
    public boolean allowEmpty;
    public boolean matched;

    public JsonFilter(boolean required, boolean allowNull) {
        this.required = required;
        this.allowNull = allowNull;
        this.allowEmpty = false;
    }

    public JsonFilter(boolean required, boolean allowNull, boolean allowEmpty) {
        this.required = required;
        this.allowNull = allowNull;
        this.allowEmpty = allowEmpty;
    }

    public abstract boolean matches(JSONObject json) throws JSONException;
}
