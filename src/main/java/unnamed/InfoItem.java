package unnamed;

/** An item of an info list, with optional extra data. */
public interface InfoItem {
    ItemExtra getExtra();
}
