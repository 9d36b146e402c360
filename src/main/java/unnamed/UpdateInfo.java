package unnamed;

/** The payment SDK's update check answer: update type ("0" none, "1" optional, else required), version, notes, URL. */
public class UpdateInfo extends ResponseResult {
    public String updateType;
    public String majorVersion;
    public String minorVersion;
    public String patchVersion;
    public String updateContent;
    public String downloadUrl;
}
