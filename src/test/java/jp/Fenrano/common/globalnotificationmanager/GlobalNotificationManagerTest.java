/*
 * Tests push handling and device tokens for GlobalNotificationManager with a launched AppActivity.
 * Pushes are fed straight to FcmMessagingService as started-service intents, so no Firebase server
 * is involved. Results are read from the shadow NotificationManager and from log lines.
 */
package jp.Fenrano.common.globalnotificationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import jp.Fenrano.Dboku.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GlobalNotificationManagerTest {

    /**
     * Builds an intent with the messaging-event action and starts the service once. A null title
     * leaves the "title" extra out entirely rather than storing null.
     */
    private static void push(String title, String message) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        if (title != null) {
            intent.putExtra("title", title);
        }
        intent.putExtra("message", message);
        Robolectric.buildService(GlobalNotificationManager.FcmMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushMessagesArePostedFromId1000Up() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        // Two messages in a row are posted as separate notifications, 1000 for the first and 1001
        // for the second, so neither replaces the other.
        push("Farm", "A visitor came");
        push("Farm", "Harvest time");

        Notification first = shadowOf(nm).getNotification(1000);
        assertEquals("Farm", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A visitor came", first.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Harvest time", shadowOf(nm).getNotification(1001).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pushMessageWithoutTitlePostsNothing() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // A message without a title is dropped, not shown with a blank heading.
        push(null, "A visitor came");
        assertEquals(0, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void deviceTokenReachesNativeAndRefreshLogsIt() {
        Robolectric.buildActivity(AppActivity.class).setup();
        String token = FirebaseInstanceId.getInstance().getToken();

        // The token from FirebaseInstanceId must be the first line under cocos2dcpp, passed as the
        // native callback's argument.
        GlobalNotificationManager.getResuestDeviceToken();
        assertEquals("GlobalNotificationManager.callBackNative(" + token + ")",
                ShadowLog.getLogsForTag("cocos2dcpp").get(0).msg);

        // onTokenRefresh is called directly on the created service and must log the same token
        // under GlobalNotificationManager_FCM.
        Robolectric.buildService(GlobalNotificationManager.FcmInstanceIdService.class).create().get().onTokenRefresh();
        assertTrue(ShadowLog.getLogsForTag("GlobalNotificationManager_FCM").stream()
                .anyMatch(log -> log.msg.equals("Refreshed token: " + token)));
    }
}
