package jp.Fenrano.common.twittermanager;

import android.app.Activity;
import android.os.Handler;

/**
 * Twitter連携マネージャー. onCreateCall keeps the activity and the UI handler that later calls use.
 */
public class TwitterManager {
    private static final String TAG = "TwitterManager";
    private static Activity s_Activity  = null;
    private static Handler  m_uiHandler = null;

    public static void onCreateCall( Activity activity, Handler uiHandler ) {
        s_Activity = activity;
        m_uiHandler = uiHandler;
    }
}
