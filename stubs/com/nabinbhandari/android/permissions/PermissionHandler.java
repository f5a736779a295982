/*
 * Stand-in for the nabinbhandari permissions library's PermissionHandler.
 */
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {

    public abstract void onGranted();

    public void onDenied() {
    }
}
