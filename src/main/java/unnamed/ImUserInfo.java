package unnamed;

import com.google.gson.annotations.SerializedName;

/** The IM (NetEase) and voice (Agora) login of the signed-in user, kept by {@link UserSession2}. */
public class ImUserInfo {
    @SerializedName("nim_id")
    private String nimId;
    @SerializedName("nim_token")
    private String nimToken;
    @SerializedName("agora_id")
    private String agora_id;

    public String getNimId() {
        return nimId;
    }

    public void setNimId(String nimId) {
        this.nimId = nimId;
    }

    public String getNimToken() {
        return nimToken;
    }

    public void setNimToken(String nimToken) {
        this.nimToken = nimToken;
    }

    public String getAgora_id() {
        return agora_id;
    }

    public void setAgora_id(String agora_id) {
        this.agora_id = agora_id;
    }
}
