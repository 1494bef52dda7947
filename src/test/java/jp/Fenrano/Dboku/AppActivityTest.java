/*
 * Robolectric tests that drive AppActivity through its lifecycle and check what launch sets up:
 * the notification channel, the engine view inside the content frame, the version strings, the
 * cache folder, clipboard copying, and the order in which lifecycle calls reach the manager
 * classes. Each test builds a fresh activity with setup(), which runs create, start and resume.
 * Several tests read log lines to observe calls that leave no other trace.
 */
package jp.Fenrano.Dboku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launchMakesTheChannelAndTheGameView() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is looked up by the id "default". Launch must have made it high-importance,
        // with lights and vibration but no sound.
        NotificationChannel channel = nm.getNotificationChannel("default");
        assertEquals("Notifications", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(channel.shouldShowLights());
        assertTrue(channel.shouldVibrate());
        assertNull(channel.getSound());

        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        // The engine's own FrameLayout is the content frame's first child, and its first child
        // must be the GL surface view, so adding views ahead of either would break these index
        // lookups.
        FrameLayout engineFrame = (FrameLayout) frame.getChildAt(0);
        assertTrue(engineFrame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

        assertEquals("2.13.0", AppActivity.getAppVersionInJava());
        assertEquals("14598", AppActivity.getAppRevisionInJava());
    }

    @Test
    public void removeCacheDeletesTheFilesInTheCacheDir() throws IOException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals(activity.getCacheDir().getAbsolutePath(), AppActivity.getCachePathInJava());
        File cached = new File(AppActivity.getCachePathInJava(), "download.dat");
        assertTrue(cached.createNewFile());

        AppActivity.removeCachePathInJava();
        assertFalse(cached.exists());
    }

    @Test
    public void textIsCopiedToTheClipboardOnlyWhileTheActivityLives() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);

        AppActivity.setStringToCopyBoardInJava("FRIEND-1234");
        assertEquals("FRIEND-1234", clipboard.getText().toString());

        // Once the activity is paused, stopped and destroyed, a further copy request leaves the
        // earlier text in place rather than reaching the clipboard.
        controller.pause().stop().destroy();
        AppActivity.setStringToCopyBoardInJava("FRIEND-5678");
        assertEquals("FRIEND-1234", clipboard.getText().toString());
    }

    @Test
    public void lifecycleIsRoutedToBillingFirstThenTheOtherManagers() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();

        // 20001 is the request code the share chooser uses in ScreenshotManagerTest, so this
        // result ends in the screenshot callback after billing and Facebook have both logged it.
        // InAppBillingManager returns false for every result.
        controller.get().onActivityResult(20001, Activity.RESULT_OK, null);
        controller.pause().saveInstanceState(new Bundle()).stop().destroy();

        // Only the three tags whose order matters are kept. setup() contributes FacebookManager's
        // onStartCall first, and destroy ends the list with billing's onDestroyCall.
        List<String> calls = ShadowLog.getLogs().stream()
                .filter(log -> List.of("InAppBillingManager", "FacebookManager", "cocos2dcpp").contains(log.tag))
                .map(log -> log.tag + ": " + log.msg).collect(Collectors.toList());
        assertEquals(List.of("FacebookManager: onStartCall()",
                "InAppBillingManager: onActivityResultCall() requestCode = 20001 resultCode = -1",
                "FacebookManager: onActivityResultCall() requestCode = 20001 resultCode = -1",
                "cocos2dcpp: ScreenshotManager.callBackNative2()",
                "FacebookManager: onSaveInstanceStateCall()",
                "FacebookManager: onStopCall()",
                "InAppBillingManager: onDestroyCall()"), calls);
        // Destroying the activity also kills the app's own process, which ShadowProcess records
        // instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
