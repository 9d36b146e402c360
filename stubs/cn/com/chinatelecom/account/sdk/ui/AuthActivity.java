// Stand-in for China Telecom's sign-in page: a plain Activity (the carrier service is not reachable here).
package cn.com.chinatelecom.account.sdk.ui;

import android.app.Activity;

public class AuthActivity extends Activity {
}
