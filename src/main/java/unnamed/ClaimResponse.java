package unnamed;

/** Answer to claiming a weekly gift pack: the award and the new totals. */
public class ClaimResponse extends BaseResponse {
    public @am0("data")
    ClaimData data;

    public static class ClaimData implements ResponseModel {
        public @am0("awards")
        ClaimReward awards;
        public @am0("coin")
        int coin;
        public @am0("exp")
        int exp;
        public @am0("liveness")
        int liveness;
        public @am0("gift_packs")
        DailyTaskResponse.DailyTaskData.GiftPacks giftPacks;

        public static class ClaimReward implements ResponseModel {
            public @am0("coin")
            int coin;
            public @am0("exp")
            int exp;
        }
    }
}
