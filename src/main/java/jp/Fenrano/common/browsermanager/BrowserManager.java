package jp.Fenrano.common.browsermanager;

import android.app.Activity;
import android.os.Handler;

/**
 * ブラウザ連携マネージャー. onCreateCall keeps the activity and the UI handler that later calls use.
 */
public class BrowserManager {
    private static final String TAG = "BrowserManager";
    private static Activity s_Activity  = null;
    private static Handler  m_uiHandler = null;

    public static void onCreateCall( Activity activity, Handler uiHandler ) {
        s_Activity = activity;
        m_uiHandler = uiHandler;
    }
}
