// Stand-in for MobSDK's MobUIShell: the Activity that hosts MobTech's pages (none are shown here).
package com.mob.tools;

import android.app.Activity;

public class MobUIShell extends Activity {
}
