/*
 * Response model for the daily task endpoint, with JSON keys mapped to fields through @JsonField.
 * Its data holds the day, week id, uid, liveness, per-task counts and gift pack values.
 */
package unnamed;

public class DailyTaskResponse2 extends BaseResponse {

    @JsonField("data")
    public TodayTaskData data;

    public static class TodayTaskData
    {
        @JsonField("day")
        public String day;

        @JsonField("gift_packs")
        public GiftPacks giftPacks;

        @JsonField("liveness")
        public int liveness;

        @JsonField("today_tasks")
        public TaskCounts todayTasks;

        @JsonField("uid")
        public String uid;

        @JsonField("week_id")
        public String weekId;

        /**
         * Holds one int counter per daily task, each filled from its own snake_case JSON key.
         */
        public static class TaskCounts {

            @JsonField("daily_animal_game")
            public int dailyAnimalGame;

            @JsonField("daily_game")
            public int dailyGame;

            @JsonField("daily_game_invite")
            public int dailyGameInvite;

            @JsonField("daily_game_win")
            public int dailyGameWin;

            @JsonField("daily_give_gift")
            public int dailyGiveGift;

            @JsonField("daily_new_friend")
            public int dailyNewFriend;

            @JsonField("daily_recharge")
            public int dailyRecharge;

            @JsonField("daily_send_msg")
            public int dailySendMsg;

            @JsonField("daily_spy_game_be_spy")
            public int dailySpyGameBeSpy;

            @JsonField("daily_spy_game_win")
            public int dailySpyGameWin;
        }

        public static class GiftPacks {

            @JsonField("600")
            public int $600;

            @JsonField("1200")
            public int $1200;

            @JsonField("2500")
            public int $2500;

            @JsonField("4000")
            public int $4000;

            @JsonField("6000")
            public int $6000;
        }
    }
}
