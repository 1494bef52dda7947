/*
 * Tests LocalNotificationManager's alarm-based notifications against a launched AppActivity. The
 * shadow AlarmManager is used to see and fire alarms, and the shadow NotificationManager to see
 * what gets posted. Requests are numbered through the static s_send_counter, and the tests set
 * that counter by hand to act out a restarted process or a reused index.
 */
package jp.Fenrano.common.localnotificationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import jp.Fenrano.Dboku.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationManagerTest {

    @Test
    public void requestedMessageIsPostedWhenItsAlarmFires() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        long before = System.currentTimeMillis();
        // The delay is in seconds: 60 becomes a trigger time 60000 ms after the call, checked
        // against the clock read before and after it.
        LocalNotificationManager.sendRequestMessages("Farm", "Crops are ready", 60, "");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 60000);

        alarms.fireAlarm(alarm);
        // The fired alarm's broadcast is delivered on the main looper, so the looper must be idled
        // before the notification exists. The first request is shown with id 0.
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(nm).getNotification(0);
        assertEquals("Farm", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Crops are ready", shown.extras.getString(Notification.EXTRA_TEXT));

        // Cancelling clears both the scheduled alarms and any notification already shown.
        LocalNotificationManager.canselAllMessage();
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void broadcastAboveTheCounterAfterCancelIsDropped() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        LocalNotificationManager.sendRequestMessages("Farm", "first", 60, "");
        LocalNotificationManager.sendRequestMessages("Farm", "second", 120, "");
        // The saved intent of the second alarm is kept so the same broadcast can be sent again
        // after the cancel.
        Intent second = shadowOf(alarms.getScheduledAlarms().get(1).operation).getSavedIntent();

        LocalNotificationManager.canselAllMessage();
        // Cancelling alarms cannot stop a broadcast sent by hand, so this checks that the receiver
        // itself ignores a request made before the cancel.
        activity.sendBroadcast(second);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void countAndAlarmsOutliveTheProcess() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        LocalNotificationManager.sendRequestMessages("Farm", "first", 60, "");
        LocalNotificationManager.sendRequestMessages("Farm", "second", 120, "");

        // The process is gone: its static counter with it, its alarms not.
        LocalNotificationManager.s_send_counter = 0;
        // With the counter at 0, the alarm of the second request still posts its own text under id
        // 1, so the id comes from the request rather than from the current counter.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TEXT));

        LocalNotificationManager.s_send_counter = 0;
        // A new launch with the counter still at 0 leaves no alarm scheduled, so clearing old
        // alarms at launch cannot depend on the static counter.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void messageAtAnEarlierRunsIndexShowsItsOwnText() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        LocalNotificationManager.sendRequestMessages("Farm", "old", 60, "");
        LocalNotificationManager.s_send_counter = 0;
        // The counter reset makes this request reuse index 0, and the alarm at that index must
        // carry the newer message rather than the old one.
        LocalNotificationManager.sendRequestMessages("Farm", "new", 60, "");

        Intent sent = shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent();
        assertEquals("new", sent.getStringExtra("message"));
        LocalNotificationManager.canselAllMessage();
    }
}
