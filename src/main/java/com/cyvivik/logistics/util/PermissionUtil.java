package com.cyvivik.logistics.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：运行时权限
 */
public class PermissionUtil {
    /**
     * Must stay unique in REQUEST_CODES and differ from 0, which requestAllPermissions uses for
     * its batch request.
     */
    public static final int CODE_CAMERA = 4;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * The request codes and, at the same index, their permissions: only permissions that the
     * manifest declares and that are asked for at run time.
     */
    private static final int[] REQUEST_CODES = {CODE_CAMERA};
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * Returns null for a code that is not in the table.
     */
    private static String permissionOf(int requestCode) {
        for (int i = 0; i < REQUEST_CODES.length; i++) {
            if (REQUEST_CODES[i] == requestCode) {
                return PERMISSIONS[i];
            }
        }
        return null;
    }

    /**
     * Calls grant at once when the permission is already granted, else asks for it.
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionGrant grant) {
        String permission = permissionOf(requestCode);
        // For an unknown code nothing is requested and grant is never called.
        if (permission == null) {
            return;
        }
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            grant.onPermissionGranted(requestCode);
        } else {
            // The answer comes later to the activity's onRequestPermissionsResult under
            // requestCode. grant is not called here.
            activity.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * Asks at once for every permission of the table that is not granted yet; grant may be null.
     */
    public static void requestAllPermissions(Activity activity, PermissionGrant grant) {
        List<String> missing = new ArrayList<>();
        for (int requestCode : REQUEST_CODES) {
            String permission = permissionOf(requestCode);
            // permissionOf cannot return null here, because every code comes from the table
            // itself.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // The batch goes under code 0, so its result matches none of the single-permission
            // codes.
            activity.requestPermissions(missing.toArray(new String[0]), 0);
        }
    }
}
