/*
 * Expands a permission group name into the concrete manifest permissions to request. Callers pass
 * either a group or a single permission and always get an array back.
 */
package com.calbemex.cxlp.ttwq.util.permission;

import android.Manifest;

/**
 * The permissions of a permission group the app asks for; any other name stands for itself.
 */
public class PermissionConstants {

    public static String[] getPermissions(String permission) {
        // permission must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (permission) {
            case Manifest.permission_group.LOCATION:
                return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            case Manifest.permission_group.STORAGE:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case Manifest.permission_group.CAMERA:
                return new String[]{Manifest.permission.CAMERA};
            default:
                // Unknown names, including single permissions such as RECORD_AUDIO, pass through
                // as a one-element array.
                return new String[]{permission};
        }
    }
}
