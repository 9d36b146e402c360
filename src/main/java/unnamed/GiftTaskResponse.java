package unnamed;

import java.util.List;

public class GiftTaskResponse extends BaseResponse {
    @am0("data")
    public GiftTaskData data;

    public static class GiftTaskData {
        @am0("tasks")
        public List<GiftTask> tasks;
        @am0("gift_packs")
        public List<GiftPack> giftPacks;

        public static class GiftTask {
            @am0("id")
            public String id;
            @am0("name")
            public String name;
            @am0("daily_limit")
            public int dailyLimit;
            @am0("index")
            public int index;
            @am0("liveness")
            public int liveness;
            @am0("coin")
            public int coin;
            @am0("exp")
            public int exp;
        }

        public static class GiftPack {
            @am0("id")
            public String id;
            @am0("name")
            public String name;
            @am0("coin")
            public int coin;
            @am0("exp")
            public int exp;
            @am0("liveness_threshold")
            public int livenessThreshold;
        }
    }
}
