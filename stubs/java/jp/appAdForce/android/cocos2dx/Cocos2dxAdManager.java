/*
 * Stand-in for an ad-conversion SDK, an outside ad service that is not rebuilt: the call is only
 * logged.
 */
package jp.appAdForce.android.cocos2dx;

import android.content.Context;
import android.util.Log;

public class Cocos2dxAdManager {
    public static void sendConversionWithUrlScheme(Context context) {
        Log.d("Cocos2dxAdManager", "sendConversionWithUrlScheme " + (context == null ? null : context.getPackageName()));
    }
}
