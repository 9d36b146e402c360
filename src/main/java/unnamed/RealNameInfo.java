package unnamed;

import com.google.gson.annotations.SerializedName;

/** The signed-in user's real-name record as shown in the app: name and ID number, both masked. */
public class RealNameInfo {
    @SerializedName("real_name")
    public String realName;
    @SerializedName("id_card")
    public String idCard;
}
