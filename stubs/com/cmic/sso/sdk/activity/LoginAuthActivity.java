// Stand-in for China Mobile's (CMCC) sign-in page: a plain Activity (the carrier service is not reachable here).
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
