package unnamed;

import java.util.List;

//礼物列表接口
public class GiftListResponse extends BaseResponse {

    @am0("data")
    public GiftListData data;

    public static class GiftListData {
        @am0("version")
        public int version;

        @am0("gifts")
        public List<GiftProduct> gifts;
    }
}
