package jp.Fenrano.common.applauncher;

import android.app.Activity;

/**
 * 他アプリ起動マネージャー. onCreateCall keeps the activity for the launches the game asks for.
 */
public class AppLauncher {
    private static final String TAG = "AppLauncher";
    private static Activity s_Activity = null;

    public static void onCreateCall( Activity activity ) {
        s_Activity = activity;
    }
}
