/*
 * Runs Android runtime permission requests through a transparent helper activity and reports the
 * outcome to callbacks. Every new request object becomes currentInstance. Its request() splits
 * already granted permissions from those still needed and, if any remain, launches
 * PermissionActivity. That activity reads currentInstance, shows an explanatory banner and asks
 * the system. When the user answers, it sorts permissions into granted, denied and permanently
 * denied lists and notifies each callback once. Creating another request before the activity
 * starts makes the activity serve the newer one. Below API 23 everything counts as granted and no
 * UI appears.
 */
package com.calbemex.cxlp.ttwq.util.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.TwqApplication;
import com.calbemex.cxlp.ttwq.util.ImmersionBarUtil;
import com.calbemex.cxlp.ttwq.util.ScreenUtil;
import com.moor.imkf.lib.utils.MoorDensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {

    /**
     * Set by every constructor call and never cleared; PermissionActivity finds its request only
     * through this field.
     */
    public static PermissionUtils currentInstance;

    /**
     * Loaded once at class initialisation through TwqApplication.appContext, which must already be
     * set when this class is first touched.
     */
    public static final List<String> packagePermissions = loadPackagePermissions();

    public OnRationaleListener rationaleListener;
    public SimpleCallback simpleCallback;
    public FullCallback fullCallback;
    public ThemeCallback themeCallback;

    /**
     * Rebuilt by request() with the permissions not yet granted; always empty below API 23.
     */
    public List<String> permissionsToRequest;
    public List<String> grantedPermissions;
    /**
     * This and permanentlyDeniedPermissions are created only in startPermissionActivity, so they
     * stay null when no system dialog was needed.
     */
    public List<String> deniedPermissions;
    public List<String> permanentlyDeniedPermissions;

    /**
     * Ordered and duplicate-free; the insertion order decides the concatenated key
     * PermissionActivity matches to pick its tip text.
     */
    public Set<String> permissions;

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface OnRationaleListener {

        void onRationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void proceed(boolean proceed);
        }
    }

    public interface ThemeCallback {
        void onTheme(Activity activity);
    }

    /**
     * Each argument is expanded by PermissionConstants.getPermissions, and anything the manifest
     * does not declare is dropped silently. The set can therefore end up empty.
     */
    public PermissionUtils(final String... permissions) {
        this.permissions = new LinkedHashSet<>();
        for (String permission : permissions) {
            for (String aPermission : PermissionConstants.getPermissions(permission)) {
                if (packagePermissions.contains(aPermission)) {
                    this.permissions.add(aPermission);
                }
            }
        }
        currentInstance = this;
    }

    public static List<String> loadPackagePermissions() {
        return getRequestedPermissions(TwqApplication.appContext.getPackageName());
    }

    public static List<String> getRequestedPermissions(final String packageName) {
        PackageManager pm = TwqApplication.appContext.getPackageManager();
        try {
            // GET_PERMISSIONS makes requestedPermissions available. An unknown package yields an
            // empty list, so every permission is then filtered out.
            return Arrays.asList(pm.getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public static boolean isAllGranted(final String... permissions) {
        return areAllGranted(permissions);
    }

    public static boolean areAllGranted(final String... permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPermissionGranted(final String permission) {
        // Before API 23 permissions are granted at install time, so the check short-circuits to
        // true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(TwqApplication.appContext, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static PermissionUtils create(String... permission) {
        return new PermissionUtils(permission);
    }


    public PermissionUtils setRationaleListener(OnRationaleListener rationaleListener) {
        this.rationaleListener = rationaleListener;
        return this;
    }

    public PermissionUtils setFullCallback(FullCallback fullCallback) {
        this.fullCallback = fullCallback;
        return this;
    }

    /**
     * Both lists are rebuilt here, so a repeated call re-evaluates from the current grant state.
     */
    public void request() {
        grantedPermissions = new ArrayList<>();
        permissionsToRequest = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            grantedPermissions.addAll(permissions);
            notifyCallbacks();
        } else {
            for (String permission : permissions) {
                if (isPermissionGranted(permission)) {
                    grantedPermissions.add(permission);
                } else {
                    permissionsToRequest.add(permission);
                }
            }
            // With nothing left to ask, notifyCallbacks takes its grant branch on the empty
            // permissionsToRequest and never reads the still-null denied lists. An empty filtered
            // set also ends here, giving onGranted an empty list.
            if (permissionsToRequest.isEmpty()) {
                notifyCallbacks();
            } else {
                startRequest(PermissionUtils.this);
            }
        }
    }

    /**
     * Transparent screen that shows the banner and hosts the system prompt for currentInstance,
     * then finishes once results are in.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static class PermissionActivity extends Activity {

        public Dialog dialog;

        public static void start(Context context) {
            Intent intent = new Intent(context, PermissionActivity.class);
            // The start context is the application context, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from outside an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public void onCreate(@Nullable final Bundle savedInstanceState) {
            // The theme and themeCallback are applied before super.onCreate so they are in place
            // when the window is set up.
            setTheme(R.style.PermisssionActivityTransStyle);
            ImmersionBarUtil.setImmersionBar(this);
            // With no pending request there is nothing to ask, so the activity closes immediately.
            if (PermissionUtils.getCurrentInstance() == null) {
                super.onCreate(savedInstanceState);
                finish();
                return;
            }
            if (PermissionUtils.getCurrentInstance().themeCallback != null)
                PermissionUtils.getCurrentInstance().themeCallback.onTheme(this);
            super.onCreate(savedInstanceState);
            // If a rationale is needed, the listener decides. Proceeding starts a new
            // PermissionActivity, so this one just finishes.
            if (checkRationale(PermissionUtils.getCurrentInstance(), this)) {
                finish();
            } else if (PermissionUtils.getCurrentInstance().permissionsToRequest != null) {
                int size = PermissionUtils.getCurrentInstance().permissionsToRequest.size();
                if (size <= 0) {
                    finish();
                    return;
                }
                // The array keeps the set's order, the same order used below to build the tip key.
                String[] array = PermissionUtils.getCurrentInstance().permissionsToRequest.toArray(new String[size]);
                StringBuilder msg = new StringBuilder();
                for (String permission : PermissionUtils.getCurrentInstance().permissionsToRequest)
                    msg.append(permission);
                String tip = "开启以下权限以便于服务功能使用";
                // Matches only exact combinations in set order. For example, READ_EXTERNAL_STORAGE
                // followed by WRITE_EXTERNAL_STORAGE selects the storage tip, while WRITE alone or
                // storage plus CALL_PHONE falls back to the generic tip.
                switch (msg.toString()) {
                    case Manifest.permission.CAMERA:
                        tip = "相机权限使用说明:\n用于拍摄图片，上传图片等场景";
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE + Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        tip = "存储权限使用说明:\n用于获取本地相册图片，上传图片、保存图片等场景";
                        break;
                    case Manifest.permission.CALL_PHONE:
                        tip = "电话权限使用说明:\n用于拨打电话，联系客服等场景";
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        tip = "定位权限使用说明:\n用于定位当前位置，下服务类型订单、显示附近服务商距离等场景";
                        break;
                    case Manifest.permission.CAMERA + Manifest.permission.READ_EXTERNAL_STORAGE + Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        tip = "相机、存储权限使用说明:\n用于拍摄照片，上传图片、保存图片等场景";
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        tip = "存储权限使用说明:\n用于获取本地相册图片，上传图片、保存图片等场景";
                        break;

                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }

                showRationaleDialog(tip);
                // onRequestPermissionsResult ignores the request code. The banner stays on screen
                // above the system dialog until this activity finishes.
                requestPermissions(array, 1);
            }
        }

        public final void showRationaleDialog(String msg) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.permissionDialogStyle);
            View view = View.inflate(this, R.layout.dialog_permission, null);
            builder.setCancelable(false);
            builder.setView(view);
            if (dialog == null) {
                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
            }

            // The top gravity, zero dim and reduced width are applied after show() so the dialog
            // appears as a banner over the system prompt.
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP);
            window.setDimAmount(0);
            // 获取window的LayoutParams
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is the screen width minus the value MoorDensityUtil.dp2px returns for 30.
            attributes.width = ScreenUtil.getScreenWidth(this) - MoorDensityUtil.dp2px(30f);
            window.setAttributes(attributes);
            ((TextView) view.findViewById(R.id.tv_msg)).setText(msg);

        }

        @Override
        public void onDestroy() {
            // Dismissing here keeps the dialog's window from outliving the finishing activity.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            super.onDestroy();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

            // The grant arrays are not read; categorizePermissions re-checks each permission
            // through checkSelfPermission and shouldShowRequestPermissionRationale.
            PermissionUtils.collectAndNotify(PermissionUtils.getCurrentInstance(), this);
            finish();
        }
    }

    public static void startRequest(PermissionUtils permissionUtils) {
        permissionUtils.startPermissionActivity();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void startPermissionActivity() {
        // The denied lists are reset before every launch, including the relaunch after a rationale
        // proceeds.
        deniedPermissions = new ArrayList<>();
        permanentlyDeniedPermissions = new ArrayList<>();
        PermissionActivity.start(TwqApplication.appContext);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final boolean handleRationale(final Activity activity) {
        // Only the first permission needing a rationale triggers the listener. The listener is
        // cleared either way, so a relaunched activity never asks for a rationale again.
        if (rationaleListener != null) {
            for (String permission : permissionsToRequest) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    // Categorizing first means notifyResult has current lists if the listener
                    // declines.
                    categorizePermissions(activity);
                    rationaleListener.onRationale(new OnRationaleListener.ShouldRequest() {
                        @Override
                        public void proceed(boolean proceed) {
                            if (proceed) {
                                startRequest(PermissionUtils.this);
                            } else {
                                notifyResult(PermissionUtils.this);
                            }
                        }
                    });
                    rationaleListener = null;
                    return true;

                }
            }
            rationaleListener = null;
        }
        return false;
    }

    public static boolean checkRationale(PermissionUtils permissionUtils, final Activity activity) {
        return permissionUtils.handleRationale(activity);
    }

    public final void categorizePermissions(Activity activity) {
        for (String permission : permissionsToRequest) {
            if (isPermissionGranted(permission)) {
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
                // Checked after the system dialog, a denied permission that no longer warrants a
                // rationale is counted as permanently denied.
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    permanentlyDeniedPermissions.add(permission);
                }
            }
        }
    }


    public final void notifyCallbacks() {
        if (simpleCallback != null) {
            // Grant means nothing needed asking or every permission in the set is in
            // grantedPermissions. Otherwise the denied branch fires only if a denial was recorded,
            // so neither may fire. Example: set CAMERA, READ, WRITE with CAMERA already granted
            // and storage refused gives 1 of 3 granted and denied READ, WRITE, so onDenied runs.
            if (permissionsToRequest.size() == 0 || permissions.size() == grantedPermissions.size()) {
                simpleCallback.onGranted();
            } else {
                if (!deniedPermissions.isEmpty()) {
                    simpleCallback.onDenied();
                }
            }
            // Cleared after use so each callback fires at most once per request.
            simpleCallback = null;
        }
        if (fullCallback != null) {
            if (permissionsToRequest.size() == 0 || permissions.size() == grantedPermissions.size()) {
                fullCallback.onGranted(grantedPermissions);
            } else {
                if (!deniedPermissions.isEmpty()) {
                    fullCallback.onDenied(permanentlyDeniedPermissions, deniedPermissions);
                }
            }
            fullCallback = null;
        }
        // Clearing every listener ends the request, although currentInstance still references this
        // object.
        rationaleListener = null;
        themeCallback = null;
    }

    public static void notifyResult(PermissionUtils permissionUtils) {
        permissionUtils.notifyCallbacks();
    }

    public final void categorizeAndNotify(Activity activity) {
        categorizePermissions(activity);
        notifyCallbacks();
    }

    public static void collectAndNotify(PermissionUtils permissionUtils, Activity activity) {
        permissionUtils.categorizeAndNotify(activity);
    }

    public static PermissionUtils getCurrentInstance() {
        return currentInstance;
    }

    public static ThemeCallback getThemeCallback(PermissionUtils utils) {
        return utils.themeCallback;
    }

    /**
     * Raw list type; null until request() has run on this instance.
     */
    public static List getPermissionsToRequest(PermissionUtils utils) {
        return utils.permissionsToRequest;
    }
}
