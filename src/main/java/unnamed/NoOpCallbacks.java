/*
 * EventCallbacks whose start, end and cancel overrides do nothing.
 */
package unnamed;

public class NoOpCallbacks extends EventCallbacks {
    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onCancel() {
    }
}
