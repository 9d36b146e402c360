package unnamed;

public class DailyTaskResponse extends BaseResponse {
    @am0("data")
    public DailyTaskData data;

    public static class DailyTaskData {
        @am0("gift_packs")
        public GiftPacks giftPacks;
        @am0("coin")
        public int coin;
        @am0("liveness")
        public int liveness;
        @am0("week_id")
        public String weekId;
        @am0("uid")
        public String uid;
        @am0("today_tasks")
        public TodayTasks todayTasks;
        @am0("exp")
        public int exp;
        @am0("day")
        public String day;
        @am0("awards")
        public TaskReward awards;

        public static class GiftPacks {
            @am0("600")
            public int pack600;
            @am0("1200")
            public int pack1200;
            @am0("2500")
            public int pack2500;
            @am0("4000")
            public int pack4000;
            @am0("6000")
            public int pack6000;
        }

        public static class TaskReward {
            @am0("coin")
            public int coin;
            @am0("liveness")
            public int liveness;
            @am0("exp")
            public int exp;
        }

        public static class TodayTasks {
            @am0("daily_new_friend")
            public int dailyNewFriend;
            @am0("daily_game_win")
            public int dailyGameWin;
            @am0("daily_give_gift")
            public int dailyGiveGift;
            @am0("daily_spy_game_be_spy")
            public int dailySpyGameBeSpy;
            @am0("daily_game_invite")
            public int dailyGameInvite;
            @am0("daily_recharge")
            public int dailyRecharge;
            @am0("daily_game")
            public int dailyGame;
            @am0("daily_send_msg")
            public int dailySendMsg;
            @am0("daily_animal_game")
            public int dailyAnimalGame;
            @am0("daily_spy_game_win")
            public int dailySpyGameWin;
        }
    }
}
