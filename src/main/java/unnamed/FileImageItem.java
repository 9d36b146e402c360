package unnamed;

/** An image of the photo wall picked on the device and not uploaded yet, by its file path. */
public class FileImageItem extends BaseLoadingModel {
    private final String path;

    public FileImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
