/*
 * A response whose JsonField maps the "data" array onto a list of GiftRecord.
 */
package unnamed;

import java.util.List;

public class ItemListResponse extends BaseResponse {
    @JsonField("data")
    public List<GiftRecord> data;
}
