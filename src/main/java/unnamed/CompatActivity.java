package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The app's AppCompatActivity: a screen may name its layout by getLayoutId() instead of setting it. */
public class CompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    /** The layout to show, or 0 when the screen sets its own. */
    public int getLayoutId() {
        return 0;
    }

    /** Whether the screen takes the app's common screen behaviour; the launch screen declines it. */
    public boolean useBaseBehavior() {
        return true;
    }

    /** The tab a tabbed screen opens on. */
    public int getDefaultTab() {
        return 0;
    }
}
