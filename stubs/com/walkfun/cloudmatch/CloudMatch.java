// Stand-in for the CloudMatch SDK (its server can't be reached here): calls return at once; a config read gets its default.
package com.walkfun.cloudmatch;

import android.content.Context;

public class CloudMatch {
    private static final CloudMatch instance = new CloudMatch();

    public static CloudMatch get() {
        return instance;
    }

    public void init(Context context, String appId, String alias) {
    }

    public String getCloudConfig(String key, String defaultValue) {
        return defaultValue;
    }
}
