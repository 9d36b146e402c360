package unnamed;

/** The outcome of a runtime permission request: one permission, or all of them together. */
public class PermissionResult {
    public final String name;
    public final boolean granted;
    /** Denied, but the system would still show the request again. */
    public final boolean shouldShowRequestPermissionRationale;
    public final boolean shouldShowRationale;
    /** Denied and the system will not ask again. */
    public final boolean permanentlyDenied;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRationale;
        this.shouldShowRationale = shouldShowRationale;
        this.permanentlyDenied = !granted && !shouldShowRationale;
    }
}
