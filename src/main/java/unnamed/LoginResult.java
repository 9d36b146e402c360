/*
 * Carries the signed-in account's fields as plain strings: status values, identity and contact
 * details, last sign-in data and a session token. The class does no parsing or checking of these
 * values itself.
 */
package unnamed;

/** The payment SDK's signed-in account as the server answers it. */
public class LoginResult {
    public String accountNo;
    public String realNameStatus;
    public String bindCardStatus;
    public String riskLevel;
    public String nickName;
    public String avatar;
    public String birthday;
    public String idType;
    public String idNo;
    public String email;
    public String address;
    public String userCardType;
    public String mobile;
    public String userName;
    public String realName;
    public String province;
    public String city;
    public String gender;
    public String lastLoginIp;
    public String lastLoginTime;
    public String usrSysId;
    public String token;
    public String statusFlag;
    public String cardMode;
}
