package unnamed;

/** Another name for {@link ResponseModel}: a class the API answers fill in. */
public interface BaseBean extends ResponseModel {
}
