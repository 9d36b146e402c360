/*
 * Gson model of the claim answer: data holds the award under awards, the coin, exp and liveness
 * totals, and the gift-pack state in the daily-task response's shape.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** Answer to claiming a weekly gift pack: the award and the new totals. */
public class ClaimResponse extends BaseResponse {
    public @SerializedName("data")
    ClaimData data;

    public static class ClaimData implements ResponseModel {
        public @SerializedName("awards")
        ClaimReward awards;
        public @SerializedName("coin")
        int coin;
        public @SerializedName("exp")
        int exp;
        public @SerializedName("liveness")
        int liveness;
        public @SerializedName("gift_packs")
        DailyTaskResponse.DailyTaskData.GiftPacks giftPacks;

        /**
         * The coin and exp granted by this claim.
         */
        public static class ClaimReward implements ResponseModel {
            public @SerializedName("coin")
            int coin;
            public @SerializedName("exp")
            int exp;
        }
    }
}
