package jp.Fenrano.common.inappbillingmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

/**
 * 課金マネージャー. This code has no purchase flow, so no activity result is billing's.
 */
public class InAppBillingManager {
    private static final String TAG = "InAppBillingManager";
    private static Activity s_Activity  = null;
    private static Handler  m_uiHandler = null;

    public static void onCreateCall( Activity activity, Handler uiHandler ) {
        s_Activity = activity;
        m_uiHandler = uiHandler;
    }

    /**
     * @return true when billing took the result
     */
    public static boolean onActivityResultCall( int requestCode, int resultCode, Intent data ) {
        Log.d( TAG, "onActivityResultCall() requestCode = " + requestCode + " resultCode = " + resultCode );
        return false;
    }

    public static void onDestroyCall() {
        Log.d( TAG, "onDestroyCall()" );
        s_Activity = null;
        m_uiHandler = null;
    }
}
