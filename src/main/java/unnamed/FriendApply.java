package unnamed;

import com.google.gson.annotations.SerializedName;

/** A friend request as a system message carries it: who asks, and their message. */
public class FriendApply {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("uid")
        public String uid;
        @SerializedName("message")
        public String message;
    }
}
