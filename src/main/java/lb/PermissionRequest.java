/*
 * Builds a permission request fluently: with() takes the activity, listener() and permissions()
 * store their arguments, and request() must come last because it reads both. request() drops the
 * permissions already granted and calls onGranted at once if none remain. Otherwise it attaches a
 * ResultFragment that holds the listener and asks for the rest through it. The fragment reports
 * granted or denied and then removes itself.
 */
package lb;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks the system for the permissions not yet granted, through a fragment without a view that
 * receives the answer, and reports it to the listener.
 */
public class PermissionRequest {
    private final FragmentActivity activity;
    private PermissionListener listener;
    private String[] permissions;

    private PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest listener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        // For example, with CAMERA already granted and RECORD_AUDIO not, only RECORD_AUDIO is
        // asked for; if it is refused, onDenied gets [RECORD_AUDIO].
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.listener = listener;
        // commitNow attaches the fragment synchronously, because calling requestPermissions on a
        // detached fragment throws.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public static class ResultFragment extends Fragment {
        PermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            // grantResults pairs with permissions by index; if both arrays are empty, denied stays
            // empty and onGranted runs.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }
    }
}
