package unnamed;

import android.app.Activity;

/**
 * An activity's skin hooks. Skins are off in this app (BaseActivity.isSkinEnabled), so there is
 * nothing to re-apply when the activity resumes, pauses or goes.
 */
public class SkinHelper {

    public SkinHelper(Activity activity) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
