package unnamed;

/** The payment SDK's sign-in form. */
public class LoginInfo2 {
    public String userName;
    public String password;
    public String verifyCode;
}
