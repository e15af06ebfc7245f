/*
 * Gives one-call permission requests on top of PermissionUtils. Each helper passes single
 * permission names or group names to requestPermissionsWithDenied; PermissionUtils expands them
 * and keeps only those the manifest declares. That method accepts every rationale prompt without
 * asking the user and turns a full grant into onGranted. On denial it shows a toast pointing to
 * settings when any permission is permanently denied, then calls the optional denied listener.
 * Results arrive after the user answers the system dialog, or at once when nothing needs asking.
 */
package com.calbemex.cxlp.ttwq.util.permission;

import android.Manifest;
import android.app.Activity;

import com.calbemex.cxlp.ttwq.util.AppManager;
import com.calbemex.cxlp.ttwq.util.ShowTipUtill;

import java.util.List;

public class PermissionHelper {
    /**
     * Fires only when every requested permission the manifest declares is granted, including the
     * case where none are declared.
     */
    public interface OnPermissionGrantedListener {
        void onGranted();
    }

    /**
     * Fires only when at least one permission is still denied after the system dialog.
     */
    public interface OnPermissionDeniedListener {
        void onDenied();
    }

    /**
     * 电话
     */
    public static void requestCallPermission(OnPermissionGrantedListener listener) {
        requestPermissions(listener, Manifest.permission.CALL_PHONE);
    }

    /**
     * 定位-----带拒绝回调
     */
    public static void requestLocationWithDenied(OnPermissionGrantedListener listener, OnPermissionDeniedListener deniedListener) {
        requestPermissionsWithDenied(listener, deniedListener, Manifest.permission_group.LOCATION);
    }

    /**
     * 定位----不带拒绝回调
     */
    public static void requestLocation(OnPermissionGrantedListener listener) {
        requestPermissions(listener, Manifest.permission_group.LOCATION);
    }

    /**
     * 存储
     */
    public static void requestStorage(OnPermissionGrantedListener listener) {
        requestPermissions(listener, Manifest.permission_group.STORAGE);
    }

    /**
     * 存储、相机、录音
     */
    public static void requestMediaPermissions(OnPermissionGrantedListener listener) {
        // Mixes single permissions with the camera group; PermissionUtils collapses duplicates
        // into an ordered set.
        requestPermissions(listener,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission_group.CAMERA,
                Manifest.permission.RECORD_AUDIO
        );
    }


    /**
     * 相机和存储-----带拒绝回调
     */
    public static void requestCameraAndStorageWithDenied(OnPermissionGrantedListener listener, OnPermissionDeniedListener deniedListener) {
        requestPermissionsWithDenied(listener, deniedListener, Manifest.permission_group.CAMERA, Manifest.permission_group.STORAGE);
    }


    /**
     * 相机和存储
     */
    public static void requestCameraAndStorage(OnPermissionGrantedListener listener) {
        requestPermissions(listener, Manifest.permission_group.CAMERA, Manifest.permission_group.STORAGE);
    }


    /**
     * Same flow with no denied listener, so a refusal only triggers the toast for permanently
     * denied permissions.
     */
    public static void requestPermissions(OnPermissionGrantedListener listener, String... permission) {
        requestPermissionsWithDenied(listener, null, permission);
    }

    /**
     * 申请权限（带拒绝回调）
     */
    public static void requestPermissionsWithDenied(OnPermissionGrantedListener listener, OnPermissionDeniedListener deniedListener, String... permission) {
        PermissionUtils permissionUtils = PermissionUtils.create(permission);
        permissionUtils.setRationaleListener(new PermissionUtils.OnRationaleListener() {
            @Override
            public void onRationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    // Proceeding relaunches the permission screen. PermissionUtils has already
                    // cleared its rationale listener, so this runs at most once per request.
                    shouldRequest.proceed(true);

            }
        });
        permissionUtils.setFullCallback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                if (listener != null) {
                    listener.onGranted();
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // Permanently denied permissions can no longer prompt, so the user is sent to
                // system settings. With no foreground activity the hint is skipped.
                if (!permissionsDeniedForever.isEmpty()) {
                    Activity activity = AppManager.getInstance().getTopActivity();
                    if (activity != null) {
                        ShowTipUtill.showToast(activity, "已拒绝权限申请,请前往设置-应用内权限管理授权!", ShowTipUtill.duration);
                    }
                }

                // Runs on every denial, after the optional toast.
                if (deniedListener != null) {
                    deniedListener.onDenied();
                }
            }
        });
        permissionUtils.request();
    }




}
