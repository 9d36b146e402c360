package unnamed;

/** Another name for {@link FileUploader}. */
public class ImageUploader extends FileUploader {
}
