package unnamed;

/** An image of the photo wall that is already online, by its URL. BannerItem is another name. */
public class UrlImageItem extends BaseLoadingModel {
    private final String iconUrl;

    public UrlImageItem(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
