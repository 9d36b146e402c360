package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Whether this device can take a carrier sign-in: a SIM card is in and ready. */
public final class EnvChecker {
    private EnvChecker() {
    }

    public static boolean check() {
        TelephonyManager tm = (TelephonyManager) ContextHelper.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
