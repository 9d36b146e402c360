// Stand-in for MobSDK (MobTech's servers can't be reached here): set-up calls that succeed and do nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
