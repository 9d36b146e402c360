package unnamed;

/** A star ranked fourth or lower (item type 2). */
public class NormalStarItem extends BaseMarker {
    private final String uid;

    public NormalStarItem(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
