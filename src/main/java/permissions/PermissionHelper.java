/*
 * Keeps one pending callback in a static field between request and the result the activity
 * forwards. request checks each permission first. When all are held, it calls
 * onRequestPermissionsResult itself with those results; otherwise it asks the system under
 * REQUEST_CODE. The forwarded result is split into granted and denied lists for the callback.
 */
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for runtime permissions and tells the callback which were granted and which denied. The
 * activity forwards its onRequestPermissionsResult here.
 */
public final class PermissionHelper {
    private static final int REQUEST_CODE = 7001;
    private static PermissionCallback pendingCallback;

    private PermissionHelper() {
    }

    /** Answers at once when every permission is held; otherwise asks and keeps the callback. */
    public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        int[] results = new int[permissions.length];
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            allGranted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        // Set before either branch, because both paths end in onRequestPermissionsResult, which
        // reads it; a second request made before the answer replaces the first callback.
        pendingCallback = callback;
        if (allGranted) {
            onRequestPermissionsResult(REQUEST_CODE, permissions, results);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pendingCallback;
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // Cleared before the callback runs, so a repeated result for the same code finds no
        // callback and is ignored.
        pendingCallback = null;
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults, as with an empty result array,
            // counts as denied.
            boolean isGranted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (isGranted ? granted : denied).add(permissions[i]);
        }
        callback.onResult(denied.isEmpty(), requestCode, granted, denied);
    }

    public interface PermissionCallback {
        void onResult(boolean allGranted, int requestCode, ArrayList<String> grantedPermission, ArrayList<String> deniedPermission);
    }
}
