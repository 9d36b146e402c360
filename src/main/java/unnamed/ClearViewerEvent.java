package unnamed;

/** Posted by the room settings; the spy room takes it as a {@link RemoveViewerEvent}. */
public class ClearViewerEvent extends RemoveViewerEvent {
}
