package unnamed;

/**
 * The paths of the app's API calls, one per call, each made from its constant's own name. The
 * server's own paths are not in the code; these only keep the calls apart (see {@link ApiRequest}).
 */
public final class ApiPaths {
    /**
     * Holds only static constants, so it is never instantiated.
     */
    private ApiPaths() {
    }

    // session and account (UserApi, AppManager)
    public static final String REFRESH_TOKEN = "/refresh_token";
    public static final String QUICK_LOGIN = "/quick_login";
    public static final String WX_LOGIN = "/wx_login";
    public static final String SMS_LOGIN = "/sms_login";
    public static final String PASSWORD_LOGIN = "/password_login";
    public static final String REGISTER_ACCOUNT = "/register_account";
    public static final String REQUEST_SMS_CODE = "/request_sms_code";
    public static final String RESET_PASSWORD = "/reset_password";
    public static final String CHANGE_PASSWORD = "/change_password";
    public static final String CHANGE_PASSWORD_BY_CODE = "/change_password_by_code";
    public static final String BIND_THIRD_PARTY = "/bind_third_party";
    public static final String SAVE_CREDENTIALS = "/save_credentials";
    public static final String SUBMIT_VERIFICATION = "/submit_verification";
    public static final String CONFIRM_IDENTITY = "/confirm_identity";
    public static final String REAL_NAME_STATUS = "/real_name_status";
    public static final String ACCOUNT_LIST = "/account_list";
    public static final String ITEM_LIST = "/item_list";
    public static final String USER_TAGS = "/user_tags";
    public static final String LOGOUT = "/logout";
    public static final String GET_USER_INFO = "/get_user_info";
    public static final String SEARCH_USER = "/search_user";
    public static final String UPDATE_PROFILE = "/update_profile";
    public static final String UPDATE_HEAD_IMG = "/update_head_img";
    public static final String UPLOAD_FILE = "/upload_file";
    public static final String UPDATE_NICKNAME = "/update_nickname";
    public static final String UPDATE_BIRTHDAY = "/update_birthday";
    public static final String UPDATE_REGION = "/update_region";
    public static final String UPDATE_SIGNATURE = "/update_signature";

    // friends (FriendApi)
    public static final String IS_FRIEND = "/is_friend";
    /**
     * The path constant, not the full URL, is what ApiRequest passes to its listeners as url, so
     * two calls with different constants stay apart there, for example /friend_list and
     * /is_friend.
     */
    public static final String FRIEND_LIST = "/friend_list";
    public static final String IS_IN_BLACK_LIST = "/is_in_black_list";
    public static final String IS_TARGET_IN_BLACK_LIST = "/is_target_in_black_list";
    public static final String UPDATE_FRIEND = "/update_friend";
    public static final String DELETE_FRIEND = "/delete_friend";
    public static final String BLOCK_FRIEND = "/block_friend";
    public static final String FRIEND_REQUESTS = "/friend_requests";
    public static final String SEND_FRIEND_REQUEST = "/send_friend_request";
    public static final String RECOMMEND_FRIENDS = "/recommend_friends";
    public static final String GET_BLACK_LIST = "/get_black_list";
    public static final String REMOVE_FROM_BLACK_LIST = "/remove_from_black_list";
    public static final String REPORT_USER = "/report_user";

    // rooms and games (RoomApi)
    public static final String START_ROOM = "/start_room";
    /**
     * A path that starts with another path is still a separate value, because urlOf appends the
     * whole string: /quick_start and /quick_start_with_options reach different URLs.
     */
    public static final String FETCH_PROFILE = "/fetch_profile";
    public static final String FETCH_CONFIG = "/fetch_config";
    public static final String FETCH_RECORDS = "/fetch_records";
    public static final String REMOVE_MEMBER = "/remove_member";
    public static final String FETCH_APPLY_LIST = "/fetch_apply_list";
    public static final String ADD_MEMBERS = "/add_members";
    public static final String CREATE_GROUP = "/create_group";
    public static final String REMOVE_MEMBERS = "/remove_members";
    public static final String UPDATE_MEMBERS = "/update_members";
    public static final String QUICK_START = "/quick_start";
    public static final String FETCH_STATUS = "/fetch_status";
    public static final String SET_MEMBERS = "/set_members";
    public static final String FETCH_SUMMARY = "/fetch_summary";
    public static final String QUICK_START_WITH_OPTIONS = "/quick_start_with_options";
    public static final String JOIN_MINI_GAME = "/join_mini_game";
    public static final String LEAVE_MINI_GAME = "/leave_mini_game";

    // wallet (ShopRequester)
    public static final String CREATE_ORDER = "/create_order";
    public static final String ORDER_GOODS = "/order_goods";
    public static final String CREATE_ORDER_WITH_ID = "/create_order_with_id";
    public static final String EXCHANGE_GOLD_LIST = "/exchange_gold_list";
    public static final String EXCHANGE_GOLD = "/exchange_gold";

    // gifts (GiftRequestService)
    public static final String GIFT_COUNT = "/gift_count";
    public static final String GIFT_SEND = "/gift_send";
    public static final String GIFT_LIST = "/gift_list";

    // care, stars, teen mode, tasks (StorageStore, TimeStore, LocationStore, SettingsStore)
    public static final String GET_CARE_LIST = "/get_care_list";
    /**
     * These constants are joined with the base URL the same way as all the others; only the
     * section comment ties them to the stores named above it.
     */
    public static final String DAILY_CARE = "/daily_care";
    public static final String LOAD_STAR_RANKING = "/load_star_ranking";
    public static final String OPEN_TEEN_MODE = "/open_teen_mode";
    public static final String CLOSE_TEEN_MODE = "/close_teen_mode";
    public static final String FETCH_GIFT_TASKS = "/fetch_gift_tasks";
    public static final String FETCH_TODAY_TASKS = "/fetch_today_tasks";
    public static final String REQUEST_TASK_REWARD = "/request_task_reward";
    public static final String REQUEST_GIFT_CLAIM = "/request_gift_claim";
}
