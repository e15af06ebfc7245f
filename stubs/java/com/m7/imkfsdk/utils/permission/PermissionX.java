// Stand-in for the PermissionX copy bundled in the 7moor SDK: asks for runtime permissions and reports granted/denied lists.
package com.m7.imkfsdk.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PermissionX {
    public interface RequestCallback {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity);
    }

    public static class PermissionMediator {
        private final FragmentActivity activity;

        PermissionMediator(FragmentActivity activity) {
            this.activity = activity;
        }

        public PermissionBuilder permissions(String... permissions) {
            return new PermissionBuilder(activity, Arrays.asList(permissions));
        }
    }

    public static class PermissionBuilder {
        private final FragmentActivity activity;
        private final List<String> permissions;

        PermissionBuilder(FragmentActivity activity, List<String> permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public void request(RequestCallback callback) {
            List<String> denied = new ArrayList<>();
            for (String p : permissions) if (!isGranted(activity, p)) denied.add(p);
            if (denied.isEmpty()) {
                callback.onResult(true, new ArrayList<>(permissions), new ArrayList<>());
                return;
            }
            activity.getSupportFragmentManager().beginTransaction()
                    .add(new InvisibleFragment(permissions, callback), "PermissionX").commitNowAllowingStateLoss();
        }
    }

    public static class InvisibleFragment extends Fragment {
        private final List<String> permissions;
        private final RequestCallback callback;
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        public InvisibleFragment() {
            this(new ArrayList<>(), null);
        }

        InvisibleFragment(List<String> permissions, RequestCallback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else launcher.launch(permissions.toArray(new String[0]));
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            for (String p : permissions) (isGranted(requireContext(), p) ? granted : denied).add(p);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) callback.onResult(denied.isEmpty(), granted, denied);
        }
    }
}
