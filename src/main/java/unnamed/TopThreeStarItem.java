/*
 * Holds the uids of the first three stars for one combined list row; each field stays null until
 * set.
 */
package unnamed;

/** The first three stars, shown together (item type 1). */
public class TopThreeStarItem extends BaseMarker {
    private String firstUid;
    private String secondUid;
    private String thirdUid;

    public String getFirstUid() {
        return firstUid;
    }

    public void setFirstUid(String firstUid) {
        this.firstUid = firstUid;
    }

    public String getSecondUid() {
        return secondUid;
    }

    public void setSecondUid(String secondUid) {
        this.secondUid = secondUid;
    }

    public String getThirdUid() {
        return thirdUid;
    }

    public void setThirdUid(String thirdUid) {
        this.thirdUid = thirdUid;
    }

    /**
     * The fixed type 1 lets the list tell this row apart from rows of other BaseMarker types.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
