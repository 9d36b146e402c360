/*
 * Gson model for a library config entry: its URL, an md5, a key, an enable flag and a filter
 * level.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LibConfig {
    @SerializedName("lib_url")
    public String libUrl;
    @SerializedName("md5")
    public String md5;
    @SerializedName("key")
    public String key;
    @SerializedName("enable")
    public boolean enabled;
    @SerializedName("filter_level")
    public int filterLevel;
}
