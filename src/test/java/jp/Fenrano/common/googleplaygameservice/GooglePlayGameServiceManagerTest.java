/*
 * Tests GooglePlayGameServiceManager's sign-in state, achievement calls and native callbacks
 * against a launched AppActivity. Sign-in completes on the main looper, so each test idles it
 * before reading isLogin. Games.Achievements.unlock logs "unlock <id>" under the tag Games, which
 * is how unlocks are seen.
 */
package jp.Fenrano.common.googleplaygameservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import jp.Fenrano.Dboku.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayGameServiceManagerTest {

    /**
     * Native callbacks show up as log lines under cocos2dcpp; this returns their messages in
     * order.
     */
    private static List<String> nativeCalls() {
        return ShadowLog.getLogsForTag("cocos2dcpp").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signedInPlayerUnlocksOpensAchievementsAndLogsOut() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // idle() runs the tasks that login queued on the main looper before isLogin is read.
        GooglePlayGameServiceManager.login();
        idle();
        assertTrue(GooglePlayGameServiceManager.isLogin());

        GooglePlayGameServiceManager.achievement("harvest_100");
        assertEquals("unlock harvest_100", ShadowLog.getLogsForTag("Games").get(0).msg);

        GooglePlayGameServiceManager.openAchievementUI();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started.intent.getAction());
        // The achievements screen is started for a result with request code 55.
        assertEquals(55, started.requestCode);

        GooglePlayGameServiceManager.logout();
        assertFalse(GooglePlayGameServiceManager.isLogin());
        // Login reports 0 and logout reports 3 to native code, each with an empty second argument.
        // Unlocking and opening the screen report nothing.
        assertEquals(List.of("GooglePlayGameServiceManager.callBackNative(0, )",
                "GooglePlayGameServiceManager.callBackNative(3, )"), nativeCalls());
    }

    @Test
    public void gameStartSignsInAndBackgroundStopsUntilForeground() {
        Robolectric.buildActivity(AppActivity.class).setup();

        GooglePlayGameServiceManager.handleGameStart();
        idle();
        assertTrue(GooglePlayGameServiceManager.isLogin());

        // Going to the background signs the player out, and coming back signs in again, each only
        // after the looper runs.
        GooglePlayGameServiceManager.handle_applicationDidEnterBackground();
        idle();
        assertFalse(GooglePlayGameServiceManager.isLogin());

        GooglePlayGameServiceManager.handle_applicationWillEnterForeground();
        idle();
        assertTrue(GooglePlayGameServiceManager.isLogin());
    }

    @Test
    public void signedOutCallsDoNothingAndFailedSignInReportsOne() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // While signed out, these three calls unlock nothing, start no activity and send no native
        // callback, as the single entry asserted below shows.
        GooglePlayGameServiceManager.achievement("harvest_100");
        GooglePlayGameServiceManager.openAchievementUI();
        GooglePlayGameServiceManager.logout();
        assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A failed sign-in reports 1 to native code.
        activity.onSignInFailed();
        assertEquals(List.of("GooglePlayGameServiceManager.callBackNative(1, )"), nativeCalls());
    }
}
