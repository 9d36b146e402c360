package unnamed;

public class LibConfig {
    @am0("lib_url")
    public String libUrl;
    @am0("md5")
    public String md5;
    @am0("key")
    public String key;
    /**
     * Stored under key "enable", while the field is named enabled.
     */
    @am0("enable")
    public boolean enabled;
    @am0("filter_level")
    public int filterLevel;
}
