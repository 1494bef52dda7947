/*
 * Checks the tracking calls KoukokuManager makes, read from log lines under Cocos2dxAdManager and
 * Track. Launch alone sends the URL-scheme conversion with the app's package name.
 */
package jp.Fenrano.common.koukokumanager;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import jp.Fenrano.Dboku.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KoukokuManagerTest {

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void trackingCallsGoOutWithTheActivityContext() {
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(List.of("sendConversionWithUrlScheme jp.Fenrano.Dboku"), logs("Cocos2dxAdManager"));

        KoukokuManager.handleGameStartPartytrack(1234, "key");
        KoukokuManager.handleInAppBillingBuyEndPartytrack("seed_pack", 120.0f, "JPY");
        KoukokuManager.handleFacebookStartPartytrack();
        KoukokuManager.eventCount(7);
        // Each call maps to one line. Start carries the package, app id 1234 and the key. A
        // purchase carries the item, price, currency and a count of 1. The Facebook start disables
        // ad optimisation.
        assertEquals(List.of("start jp.Fenrano.Dboku 1234 key", "payment seed_pack 120.0 JPY 1",
                "disableAdvertisementOptimize", "event 7"), logs("Track"));
    }
}
