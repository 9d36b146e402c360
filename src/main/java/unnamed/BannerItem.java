package unnamed;

/** Another name for {@link UrlImageItem}: one image of a banner. */
public class BannerItem extends UrlImageItem {
    public BannerItem(String iconUrl) {
        super(iconUrl);
    }
}
