package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's Fragment. It is the API requests' TokenRefreshListener: token refreshes show the host
 * screen's loading dialog, and isActive() is true once the fragment is gone (as BaseActivity's).
 */
public class BaseFragment extends Fragment implements AppManager.TokenRefreshListener {

    @Override
    public void onTokenRefreshed(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onTokenRefreshed(msg);
        }
    }

    @Override
    public void onRefreshFailed() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onRefreshFailed();
        }
    }

    @Override
    public boolean isActive() {
        FragmentActivity activity = getActivity();
        return !isAdded() || activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
