package unnamed;

/** A dialog button's action in the payment SDK. */
public interface ActionCallback {
    void handle();
}
