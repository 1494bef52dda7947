/*
 * A static holder that stores the activity and UI handler from onCreateCall and writes one debug
 * line for each callback it is forwarded. AppActivityTest matches these exact tag and message
 * strings to check call order, so editing any of them breaks that test.
 */
package jp.Fenrano.common.facebookmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

/**
 * Facebook連携マネージャー. AppActivity hands it its lifecycle; each call is logged.
 */
public class FacebookManager {
    private static final String TAG = "FacebookManager";
    private static Activity s_Activity  = null;
    private static Handler  m_uiHandler = null;

    /**
     * Only the activity and the handler are kept; savedInstanceState is taken but not read.
     */
    public static void onCreateCall( Activity activity, Bundle savedInstanceState, Handler uiHandler ) {
        s_Activity = activity;
        m_uiHandler = uiHandler;
    }

    public static void onStartCall() {
        Log.d( TAG, "onStartCall()" );
    }

    public static void onStopCall() {
        Log.d( TAG, "onStopCall()" );
    }

    public static void onActivityResultCall( int requestCode, int resultCode, Intent data ) {
        Log.d( TAG, "onActivityResultCall() requestCode = " + requestCode + " resultCode = " + resultCode );
    }

    public static void onSaveInstanceStateCall( Bundle outState ) {
        Log.d( TAG, "onSaveInstanceStateCall()" );
    }
}
