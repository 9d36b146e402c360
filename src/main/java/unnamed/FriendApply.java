package unnamed;

/** A friend request as a system message carries it: who asks, and their message. */
public class FriendApply {
    @am0("data")
    public Data data;

    public static class Data {
        @am0("uid")
        public String uid;
        @am0("message")
        public String message;
    }
}
