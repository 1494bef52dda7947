/*
 * Stand-in for an ad tracker's SDK, an outside ad service that is not rebuilt: each call is only
 * logged with its arguments.
 */
package it.partytrack.sdk;

import android.content.Context;
import android.util.Log;

public class Track {
    private static final String TAG = "Track";

    public static void start(Context context, int appId, String appKey) {
        Log.d(TAG, "start " + (context == null ? null : context.getPackageName()) + " " + appId + " " + appKey);
    }

    public static void payment(String itemName, float itemPrice, String itemPriceCurrency, int itemNum) {
        Log.d(TAG, "payment " + itemName + " " + itemPrice + " " + itemPriceCurrency + " " + itemNum);
    }

    public static void disableAdvertisementOptimize() {
        Log.d(TAG, "disableAdvertisementOptimize");
    }

    public static void event(int eventId) {
        Log.d(TAG, "event " + eventId);
    }
}
