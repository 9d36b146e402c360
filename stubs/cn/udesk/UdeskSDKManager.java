// Stand-in for the Udesk customer-service SDK (its server can't be reached here): set-up succeeds, opening the chat starts nothing.
package cn.udesk;

import android.content.Context;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    private static final UdeskSDKManager instance = new UdeskSDKManager();

    public static UdeskSDKManager getInstance() {
        return instance;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
    }
}
