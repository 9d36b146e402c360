/*
 * Holds one stored row: an id and its JSON text, which has a getter but no setter.
 */
package unnamed;

public class GiftDbEntity {
    private Long id;
    private String json;

    public GiftDbEntity(Long id, String json) {
        this.id = id;
        this.json = json;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }
}
