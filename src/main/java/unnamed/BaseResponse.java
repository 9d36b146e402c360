package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The frame of every API answer: a result code (0 = done, 2 = the token is no longer valid), a sub
 * code that tells the reason, and a message. Subclasses add their own data.
 */
public class BaseResponse implements ResponseModel {
    public @SerializedName("code")
    int code;
    public @SerializedName("sub_code")
    int subCode;
    public @SerializedName("msg")
    String msg;

    public static boolean success(BaseResponse response) {
        return response != null && response.code == 0;
    }

    public static int errorCode(BaseResponse response) {
        return response == null ? -1 : response.code;
    }

    public static int reasonCode(BaseResponse response) {
        return response == null ? -1 : response.subCode;
    }

    public static String errorMessage(BaseResponse response) {
        return response == null ? null : response.msg;
    }
}
