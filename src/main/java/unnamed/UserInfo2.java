package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/** A friend: a {@link UserBrief} with the remark the user gave them. */
public class UserInfo2 extends UserBrief {
    public @SerializedName("remark")
    String remark;

    /** The remark if there is one, else the nickname. */
    public String getDisplayName() {
        return TextUtils.isEmpty(remark) ? nickname : remark;
    }
}
