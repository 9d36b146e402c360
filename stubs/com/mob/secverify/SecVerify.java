// Stand-in for MobTech SecVerify (carrier one-tap sign-in): no carrier service is reachable here, so it is unsupported.
package com.mob.secverify;

public class SecVerify {
    public static boolean isVerifySupport() {
        return false;
    }

    // no sign-in page is ever opened, so there is none to close
    public static void finishOAuthPage() {
    }
}
