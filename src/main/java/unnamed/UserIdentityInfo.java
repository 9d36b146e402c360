/*
 * JSON model of a user's identity fields, each bound to the key in its JsonKey annotation.
 */
package unnamed;

public class UserIdentityInfo {
    @JsonKey("real_name")
    public String real_name;
    @JsonKey("age")
    public int age;
    @JsonKey("country")
    public String country;
    @JsonKey("is_real_name")
    public boolean is_real_name;
    @JsonKey("id_card")
    public String id_card;
    @JsonKey("gender")
    public int gender;
}
