/*
 * Deprecated InfoItem holding a title and subtitle; it has no extra, so getExtra returns null.
 */
package unnamed;

@Deprecated
public class LabelInfo implements InfoItem {
    public String title;
    public String subtitle;

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public ItemExtra getExtra() {
        return null;
    }
}
