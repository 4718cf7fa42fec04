package com.teldelix.consumerapp.user.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of a fragment. The fragment forwards its
 * onRequestPermissionsResult to {@link #requestPermissionsResult}, and the callback then hears
 * which permissions were granted, denied (may be asked again) or disabled (denied with "don't ask
 * again"). When every permission is already held, no dialog is shown and the callback hears
 * onPermissionsAvailable with all of them.
 */
public class PermissionsManager {

    static final int REQUEST_CODE = 1901;

    private final Fragment fragment;
    private final PermissionsResultCallback callback;

    public PermissionsManager(Fragment fragment, PermissionsResultCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public static boolean isPermissionAvailable(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * If any permission is missing, all of them are requested together, so the result lists the
     * ones already held as granted too.
     */
    public void requestPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (!isPermissionAvailable(fragment.requireContext(), permission)) {
                fragment.requestPermissions(permissions, REQUEST_CODE);
                return;
            }
        }
        callback.onPermissionsAvailable(new ArrayList<>(Arrays.asList(permissions)));
    }

    /**
     * Sorts a result of {@link #requestPermissions} and reports each non-empty group. Results of
     * other requests are ignored.
     */
    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> disabled = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (fragment.shouldShowRequestPermissionRationale(permissions[i])) {
                denied.add(permissions[i]);
            } else {
                disabled.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callback.onPermissionsGranted(granted);
        }
        if (!denied.isEmpty()) {
            callback.onPermissionsDenied(denied);
        }
        if (!disabled.isEmpty()) {
            callback.onPermissionsDisable(disabled);
        }
    }

    public interface PermissionsResultCallback {
        void onPermissionsGranted(List<String> permissions);

        void onPermissionsDenied(List<String> permissions);

        void onPermissionsAvailable(List<String> permissions);

        void onPermissionsDisable(List<String> permissions);
    }
}
