/*
 * Gson model of an API answer whose data holds a list of tasks and a list of gift packs, with
 * snake_case JSON keys mapped to camelCase fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftTaskResponse extends BaseResponse {
    /**
     * BaseResponse supplies the shared status fields, and Gson leaves data null when the answer
     * has no data key.
     */
    @SerializedName("data")
    public GiftTaskData data;

    public static class GiftTaskData {
        /**
         * Either list stays null, not empty, when its key is missing.
         */
        @SerializedName("tasks")
        public List<GiftTask> tasks;
        @SerializedName("gift_packs")
        public List<GiftPack> giftPacks;

        public static class GiftTask {
            @SerializedName("id")
            public String id;
            @SerializedName("name")
            public String name;
            @SerializedName("daily_limit")
            public int dailyLimit;
            @SerializedName("index")
            public int index;
            @SerializedName("liveness")
            public int liveness;
            @SerializedName("coin")
            public int coin;
            @SerializedName("exp")
            public int exp;
        }

        public static class GiftPack {
            @SerializedName("id")
            public String id;
            @SerializedName("name")
            public String name;
            @SerializedName("coin")
            public int coin;
            @SerializedName("exp")
            public int exp;
            @SerializedName("liveness_threshold")
            public int livenessThreshold;
        }
    }
}
