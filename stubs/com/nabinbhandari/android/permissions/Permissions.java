/*
 * Stand-in for the nabinbhandari permissions library: checks the permissions with the platform
 * and calls onGranted when all are granted, else asks for them and calls onDenied.
 */
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class Permissions {

    public static void check(Context context, String[] permissions, String rationale, Object options,
                             PermissionHandler handler) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity)
                    ((Activity) context).requestPermissions(permissions, 1);
                // onDenied comes before the user answers the request here.
                handler.onDenied();
                return;
            }
        }
        handler.onGranted();
    }
}
