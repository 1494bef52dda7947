package jp.Fenrano.Dboku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launchMakesTheChannelAndTheGameView() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = nm.getNotificationChannel("default");
        assertEquals("Notifications", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(channel.shouldShowLights());
        assertTrue(channel.shouldVibrate());
        assertNull(channel.getSound());

        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        FrameLayout engineFrame = (FrameLayout) frame.getChildAt(0);
        assertTrue(engineFrame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

        assertEquals("2.13.0", AppActivity.getAppVersionInJava());
        assertEquals("14598", AppActivity.getAppRevisionInJava());
    }
}
