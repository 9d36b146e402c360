/*
 * Mirrors MediaType's constant and set under this class. GIF copies MediaType.GIF's MIME string,
 * and ofAll rewraps each of getAll's types, keeping their order in a LinkedHashSet.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Another name for {@link MediaType}: ofAll() = getAll. */
public class PickMimeType extends MediaType {
    public static final PickMimeType GIF = new PickMimeType(MediaType.GIF.mime);

    protected PickMimeType(String mime) {
        super(mime);
    }

    public static Set<PickMimeType> ofAll() {
        Set<PickMimeType> all = new LinkedHashSet<>();
        for (MediaType type : MediaType.getAll()) {
            all.add(new PickMimeType(type.mime));
        }
        return all;
    }
}
