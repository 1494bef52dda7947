package jp.Fenrano.common.appsflyermanager;

import android.app.Activity;

/**
 * 計測マネージャー. onCreateCall keeps the activity for the tracking calls.
 */
public class AppsFlyerManager {
    private static final String TAG = "AppsFlyerManager";
    private static Activity s_Activity = null;

    public static void onCreateCall( Activity activity ) {
        s_Activity = activity;
    }
}
