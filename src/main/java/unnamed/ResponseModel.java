package unnamed;

/** Marks a class whose fields the API answers fill in. */
public interface ResponseModel {
}
