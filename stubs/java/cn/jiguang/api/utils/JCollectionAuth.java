// Stand-in for JCore's JCollectionAuth: records whether the user allowed the push SDK to collect data.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    /**
     * Only stores the flag, unlike JCore, where it controls whether the SDK collects data.
     */
    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }
}
