package unnamed;

/** Extra data of an {@link InfoItem}. */
public class ItemExtra {
}
