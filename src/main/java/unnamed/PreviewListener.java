package unnamed;

/** Told which image the image viewer shows. */
public interface PreviewListener {
    void onImageShow(PreviewItem item, int index);
}
