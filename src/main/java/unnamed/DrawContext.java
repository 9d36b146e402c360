package unnamed;

/** What a {@link ShapeDrawHelper} draws on. */
public interface DrawContext {
}
