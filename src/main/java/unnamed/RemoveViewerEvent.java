package unnamed;

/** Asks the spy room to clear its viewers. */
public class RemoveViewerEvent {
}
