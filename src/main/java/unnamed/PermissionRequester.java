/*
 * Collects permissions through builder calls. Then request(callback) checks which ones are not yet
 * granted and either answers at once or asks the system through a headless fragment that it finds
 * or adds by tag. The fragment passes the system's answer to deliver, which merges it with the
 * current state of every listed permission. deliver then reports either one combined
 * PermissionResult or one result per permission, depending on whether request or requestEach was
 * called last.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions from an activity through a headless fragment and calls back:
 * request(...) once for all of them (granted when every one is), requestEach(...) once per permission.
 */
public class PermissionRequester {
    private static final String FRAGMENT_TAG = PermissionRequester.class.getName();

    private final FragmentActivity activity;
    /**
     * Empty by default, so request(callback) with nothing listed answers at once with an empty
     * name and granted true.
     */
    private String[] permissions = new String[0];
    /**
     * Set by request(...) or requestEach(...); permissions(...) alone keeps the last choice, which
     * starts as false.
     */
    private boolean each;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequester permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequester request(String... permissions) {
        this.each = false;
        return permissions(permissions);
    }

    public PermissionRequester requestEach(String... permissions) {
        this.each = true;
        return permissions(permissions);
    }

    public void request(PermissionCallback<PermissionResult> callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionUtil.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Below Android M permissions are granted at install, so no dialog is shown and deliver
        // reads the current state.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deliver(callback, permissions, new int[0]);
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        // Reusing the tagged fragment keeps one receiver per activity, and commitNow attaches it
        // before requestPermissions is called on it.
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        // Only the missing permissions are asked for; permissions already granted are reported
        // from their current state in deliver.
        fragment.start(this, callback, missing.toArray(new String[0]));
    }

    public void subscribe(PermissionCallback<PermissionResult> callback) {
        request(callback);
    }

    public void onResult(PermissionCallback<PermissionResult> callback) {
        request(callback);
    }

    /** Reports the asked permissions; any permission not in {@code asked} is reported by its current state. */
    void deliver(PermissionCallback<PermissionResult> callback, String[] asked, int[] grantResults) {
        boolean allGranted = true;
        boolean anyRationale = false;
        StringBuilder names = new StringBuilder();
        for (String permission : permissions) {
            boolean granted = PermissionUtil.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            // A permission named in the answer takes its result from grantResults. Checking both
            // arrays' bounds covers an answer with fewer results, such as the empty arrays of a
            // cancelled request.
            for (int i = 0; i < asked.length && i < grantResults.length; i++) {
                if (asked[i].equals(permission)) {
                    granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
            }
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (each) {
                callback.accept(new PermissionResult(permission, granted, rationale));
            }
            allGranted &= granted;
            anyRationale |= rationale;
            // Names are joined with commas. For example, CAMERA granted plus RECORD_AUDIO denied
            // with rationale gives "CAMERA,RECORD_AUDIO", granted false and rationale true.
            names.append(names.length() == 0 ? "" : ",").append(permission);
        }
        if (!each) {
            callback.accept(new PermissionResult(names.toString(), allGranted, anyRationale));
        }
    }

    /** Receives the system's answer for the activity. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PermissionRequester requester;
        private PermissionCallback<PermissionResult> callback;

        void start(PermissionRequester requester, PermissionCallback<PermissionResult> callback, String[] asked) {
            this.requester = requester;
            this.callback = callback;
            requestPermissions(asked, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            if (requestCode == REQUEST_CODE && requester != null) {
                PermissionRequester r = requester;
                // Cleared before delivering, so a second answer to this fragment reaches no
                // callback.
                requester = null;
                r.deliver(callback, asked, grantResults);
            }
        }
    }
}
