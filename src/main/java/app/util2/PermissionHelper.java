package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Checks the location permission and asks for it with request code 4, which the screens handle in
 * onRequestPermissionsResult.
 */
public class PermissionHelper {

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the permission is not held yet, so the activity may ask for it.
     */
    public boolean canRequestPermission(Activity activity) {
        return !hasLocationPermission(activity);
    }

    /**
     * True when the permission is held; otherwise the fragment asks for it and this returns false.
     */
    public boolean checkLocationPermission(Fragment fragment, Context context) {
        if (hasLocationPermission(context)) {
            return true;
        }
        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 4);
        return false;
    }

    /**
     * The activity asks for the permission when it is not held yet.
     */
    public void requestLocationPermission(Activity activity) {
        if (canRequestPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 4);
        }
    }

    public boolean ensureLocationPermission(Fragment fragment, Context context) {
        return checkLocationPermission(fragment, context);
    }
}
