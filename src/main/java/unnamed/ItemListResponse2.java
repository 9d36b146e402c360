package unnamed;

import java.util.List;

/** Answer carrying where users are (room id and type per user). */
public class ItemListResponse2 extends BaseResponse {
    public @am0("data")
    List<AccountItem> data;
}
