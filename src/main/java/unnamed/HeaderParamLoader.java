package unnamed;

/** Another name for {@link JsonFilter}: a loader of header values. */
public abstract class HeaderParamLoader extends JsonFilter {
    public HeaderParamLoader(boolean required, boolean allowNull) {
        super(required, allowNull);
    }
}
