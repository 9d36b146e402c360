// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;

    // The token is for the server to check; there is none on one device
    public LoginInfo(String account, String token) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
