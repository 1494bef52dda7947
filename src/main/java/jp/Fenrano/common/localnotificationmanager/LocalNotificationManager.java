/*
 * Schedules local notifications as alarm broadcasts and turns each broadcast into a status-bar
 * notification when it fires. sendRequestMessages builds a broadcast PendingIntent for the current
 * counter index through createMessage, sets a wake-up alarm for it and advances the counter, which
 * is saved in shared preferences as "send_counter". canselAllMessage, also run by onStartCall,
 * rebuilds the PendingIntent for every index below the counter to cancel it, resets the counter
 * and clears shown notifications. MessageReceiver reads the saved counter to drop stale
 * broadcasts, then builds the notification, handles sound by API level and posts it. onCreateCall
 * must run before the scheduling and cancel methods, as they use the stored activity.
 */
package jp.Fenrano.common.localnotificationmanager;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Calendar;

import jp.Fenrano.Dboku.AppActivity;
import jp.Fenrano.Dboku.R;

/**
 * ローカル通知マネージャー.
 */
public class LocalNotificationManager {
    /**
     * Also names the shared preferences file that holds the counter, which both the static methods
     * and MessageReceiver read.
     */
    private static final String TAG = "LocalNotificationManager";
    /**
     * Set by onCreateCall and used for system services and preferences; MessageReceiver uses the
     * context it is given instead.
     */
    static Activity s_Activity                  = null;
    
    /**
     * Index for the next scheduled alarm; scheduled messages use 0 to s_send_counter-1, which
     * canselAllMessage relies on to rebuild and cancel each one. It is kept in preferences too, as
     * the alarms outlive the process.
     */
    static int	    s_send_counter              = 0;
    
    public static void onCreateCall( Activity activity ) {
        s_Activity = activity;
        // Restores the counter so a new process can still rebuild and cancel alarms scheduled by
        // an earlier one.
        s_send_counter = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE).getInt("send_counter", 0);
    }
    
    public static void onStartCall() {
        // Every start therefore drops all pending alarms and shown notifications.
        canselAllMessage();
        return;
    }

    // ローカルプッシュ通知の登録
    public static void sendRequestMessages( String title, String message, int intvl_second, String sound )
    {
        Log.d(TAG, "LocalNotificationManager.sendRequestMessages() in Android start");
        Log.d(TAG, "title = " + title + "message = " + message + "intvl_second = " + intvl_second);
        
        // メッセージを作成
        PendingIntent intent = createMessage( title, message, s_send_counter, sound );
        
        // メッセージの配信を登録
        Calendar calendar = Calendar.getInstance();
        // Fire time is now plus intvl_second; for example, 30 gives a time 30 seconds ahead, and a
        // time already past makes the alarm fire at once.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, intvl_second); 
        AlarmManager am = (AlarmManager) s_Activity.getSystemService( Context.ALARM_SERVICE );
        // RTC_WAKEUP wakes the device at that wall-clock time; the alarm is keyed by its
        // PendingIntent, so scheduling the same index again replaces the earlier alarm.
        am.set( AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), intent );
        
        s_send_counter++;
        // The counter advances only after scheduling and is written with commit, which is
        // synchronous, so the saved value covers the new index before the method returns.
        s_Activity.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putInt("send_counter", s_send_counter).commit();
        Log.d(TAG, "LocalNotificationManager.sendRequestMessages() in Android end");
    }
    
    public static void canselAllMessage(){
        Log.d(TAG, "LocalNotificationManager.canselAllMessage() in Android start");
        
        // 配信されずに残っているメッセージを全て停止する
        for( int i = 0; i < s_send_counter; i++ ) {
            // メッセージを作成
            PendingIntent intent = createMessage( null, null, i, null );
            
            // メッセージの配信を停止
            AlarmManager am = (AlarmManager) s_Activity.getSystemService( Context.ALARM_SERVICE );
            // Cancels the alarm that matches the rebuilt intent, then invalidates the
            // PendingIntent itself so it cannot be sent later.
            am.cancel( intent );
            intent.cancel();
        }
        // Resetting and saving the counter makes MessageReceiver's check reject higher indices
        // that may still arrive.
        s_send_counter = 0;
        s_Activity.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putInt("send_counter", s_send_counter).commit();
        
        // バーに表示されているメッセージを停止
        NotificationManager notificationManager =
                (NotificationManager) s_Activity.getSystemService( Context.NOTIFICATION_SERVICE );
        // Removes every notification this app has posted, not only those from these alarms.
        notificationManager.cancelAll();
        
        Log.d(TAG, "LocalNotificationManager.canselAllMessage() in Android end");
    }
    
    /**
     * Builds the broadcast for one index; canselAllMessage passes nulls for the texts, since only
     * the index matters for matching.
     */
    private static PendingIntent createMessage( String title, String message, int counter, String sound ) {
        // メッセージを作成
        Intent i = new Intent(s_Activity.getApplicationContext(), MessageReceiver.class);
        i.putExtra("title", title);
        i.putExtra("message", message);
        i.putExtra("counter", counter);
        i.putExtra("sound", sound);
        // PendingIntent matching ignores extras, so this per-index type (for example "ln0" or
        // "ln1") keeps each alarm distinct and lets canselAllMessage rebuild an equal one; the
        // request code is always 0.
        i.setType("ln" + counter);
        // An existing matching PendingIntent gets these extras in place of its old ones.
        return PendingIntent.getBroadcast(s_Activity, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    
    // メッセージ受信クラス
    public static class MessageReceiver extends BroadcastReceiver {
        /**
         * Runs when an alarm fires; the notification is posted with the index as its id, so a
         * later broadcast with the same index replaces the one shown.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d( TAG, "LocalNotificationManager.MessageReceiver.onReceive() in Android start" );
            
            // パラメータ取得
            // (キャンセル済みのメッセージが渡ってくるのを回避する)
            final int counter = intent.getIntExtra("counter", 0);
            // Skips indices above the stored counter. For example, after a cancel resets it to 0,
            // index 3 is dropped.
            if( counter > context.getSharedPreferences(TAG, Context.MODE_PRIVATE).getInt("send_counter", 0) ) {
                return;
            }
            
            // パラメータ取得
            final String title = intent.getStringExtra("title");
            final String message = intent.getStringExtra("message");
            final String sound = intent.getStringExtra("sound");
            
            // プッシュ通知から起動
            Intent next = new Intent(context, AppActivity.class);
            // Brings an existing AppActivity to the front instead of starting a new instance.
            next.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one tap
            // PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, next, PendingIntent.FLAG_UPDATE_CURRENT);
        
            // The same channel id feeds the builder and, on Android 8.0 and later, the importance
            // lookup below.
            String channel = context.getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
            // 通知する
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channel)
                    // ステータスバーアイコンを設定
                    .setSmallIcon(R.drawable.actionbar_icon)
                    // 通知情報の一番上の行に表示する
                    .setContentTitle(title)
                    // 通知情報の２番目に表示する
                    .setContentText(message)
                    // 通知に表示する大きいアイコン
                    .setLargeIcon(largeIcon)
                    // 通知が出力される瞬間に表示される文言
                    .setTicker(message)
                    // 通知をタップした時に通知を消すかどうか
                    .setAutoCancel(true)
                    // タップした時に実行されるintent
                    .setContentIntent(pendingIntent)
                    // 通知チャンネルIDを設定
                    .setChannelId(channel);
    
            NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
    
            // サウンドが指定されているかどうか
            boolean soundLoad = (sound.length() != 0);
            // Android8.0未満(APIレベル25)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Collects the default flags: vibrate and lights always, and the default sound
                // only when no custom sound is named.
                int code = 0;
                // サウンドの指定がない場合はデフォルト通知音を指定
                if (soundLoad) {
                    Uri uri = Uri.parse(
                            "android.resource://" + context.getPackageName() + "/raw/" + sound);
                    notificationBuilder.setSound(uri);
                } else {
                    code |= Notification.DEFAULT_SOUND;
                }
                code |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
                notificationBuilder.setDefaults(code);
            } else {
                // Android8.0以上(APIレベル26)
                // 設定を確認しサウンドを鳴らす
                // 設定から通知が可能で、通知が可能なチャンネルの場合
                int importance = notificationManager.getNotificationChannel(channel).getImportance();
                // From Android 8.0 sound is a channel setting, so this branch plays it directly
                // through a Ringtone, and only when the app's notifications are on and the channel
                // is not blocked.
                if (notificationManager.areNotificationsEnabled() && importance > NotificationManager.IMPORTANCE_NONE) {
                    // サウンド用URI設定
                    Uri uri;
                    if (soundLoad) {
                        uri = Uri.parse(
                                "android.resource://" + context.getPackageName() + "/raw/" + sound);
                    } else {
                        uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    }
                    // サウンド再生
                    try {
                        // Any lookup or playback exception is ignored, so the notification is
                        // still posted.
                        Ringtone r = RingtoneManager.getRingtone(context, uri);
                        r.play();
                    } catch (Exception ignored) {
                    }
                }
            }
            // 通知
            notificationManager.notify(counter, notificationBuilder.build());
            Log.d( TAG, "LocalNotificationManager.MessageReceiver.onReceive() in Android end" );
        }
    }
}
