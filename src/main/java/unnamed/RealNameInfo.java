package unnamed;

/** The signed-in user's real-name record as shown in the app: name and ID number, both masked. */
public class RealNameInfo {
    @am0("real_name")
    public String realName;
    @am0("id_card")
    public String idCard;
}
