/*
 * Gson model of a daily-task response. Its data object carries coin, liveness and exp numbers,
 * week and day identifiers, per-task counters, gift-pack values and an awards object. Each field
 * is bound to its JSON key by SerializedName, so the annotation strings, not the Java names, must
 * match the payload.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class DailyTaskResponse extends BaseResponse {
    @SerializedName("data")
    public DailyTaskData data;

    public static class DailyTaskData {
        @SerializedName("gift_packs")
        public GiftPacks giftPacks;
        @SerializedName("coin")
        public int coin;
        @SerializedName("liveness")
        public int liveness;
        @SerializedName("week_id")
        public String weekId;
        @SerializedName("uid")
        public String uid;
        @SerializedName("today_tasks")
        public TodayTasks todayTasks;
        @SerializedName("exp")
        public int exp;
        @SerializedName("day")
        public String day;
        @SerializedName("awards")
        public TaskReward awards;

        /**
         * The JSON keys here are numeric strings, so each one is mapped to a named int field. A
         * key missing from the payload leaves its field at 0.
         */
        public static class GiftPacks {
            @SerializedName("600")
            public int pack600;
            @SerializedName("1200")
            public int pack1200;
            @SerializedName("2500")
            public int pack2500;
            @SerializedName("4000")
            public int pack4000;
            @SerializedName("6000")
            public int pack6000;
        }

        /**
         * These are the same three counters as the top-level coin, liveness and exp, read from the
         * awards object.
         */
        public static class TaskReward {
            @SerializedName("coin")
            public int coin;
            @SerializedName("liveness")
            public int liveness;
            @SerializedName("exp")
            public int exp;
        }

        /**
         * Holds one int per task key. Any keys the server sends beyond these ten are ignored
         * during parsing.
         */
        public static class TodayTasks {
            @SerializedName("daily_new_friend")
            public int dailyNewFriend;
            @SerializedName("daily_game_win")
            public int dailyGameWin;
            @SerializedName("daily_give_gift")
            public int dailyGiveGift;
            @SerializedName("daily_spy_game_be_spy")
            public int dailySpyGameBeSpy;
            @SerializedName("daily_game_invite")
            public int dailyGameInvite;
            @SerializedName("daily_recharge")
            public int dailyRecharge;
            @SerializedName("daily_game")
            public int dailyGame;
            @SerializedName("daily_send_msg")
            public int dailySendMsg;
            @SerializedName("daily_animal_game")
            public int dailyAnimalGame;
            @SerializedName("daily_spy_game_win")
            public int dailySpyGameWin;
        }
    }
}
