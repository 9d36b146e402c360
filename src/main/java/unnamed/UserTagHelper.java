package unnamed;

import com.tencent.bugly.crashreport.CrashReport;

/** Tags the user (install source, campaign) in the crash reports' user data. */
public final class UserTagHelper {
    private UserTagHelper() {
    }

    public static void setTag(String key, String value) {
        CrashReport.putUserData(ContextHelper.getContext(), key, value);
    }
}
