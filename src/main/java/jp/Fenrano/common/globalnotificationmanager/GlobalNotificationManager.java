/*
 * Turns Firebase Cloud Messaging data payloads into local notifications and passes the device's
 * FCM token to native code. onMessageReceived copies title, message and an optional sound name
 * from the data map into a Bundle. sendNotification then builds the notification, and plays or
 * attaches the sound differently on Android 8.0 and later than on older versions. The outer class
 * keeps the Activity given to onCreateCall. getResuestDeviceToken reads the current token and
 * hands it to callBackNative from the cocos2dcpp library. A static counter gives each posted
 * notification its own id, so a new one does not replace an earlier one.
 */
package jp.Fenrano.common.globalnotificationmanager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import jp.Fenrano.Dboku.AppActivity;
import jp.Fenrano.Dboku.R;

public class GlobalNotificationManager {
    
    /**
     * Set by onCreateCall and read by checkPlayServices, so onCreateCall must run before that
     * check.
     */
    private static Activity s_Activity = null;
    
    private static final String TAG = "GlobalNotificationManager";
    private static final String TAG_FCM = "GlobalNotificationManager_FCM";
    
    public static class FcmMessagingService extends FirebaseMessagingService {

        public static final int NOTIFICATION_ID_ALIAS = 1000;
        /**
         * Incremented after each notify, so ids run 1000, 1001, 1002 and so on. It lives only as
         * long as the process, so after a restart ids begin again at 1000 and can replace
         * notifications that are still shown.
         */
        private static int s_send_counter = 0;
        
        private NotificationManager mNotificationManager;
        
        /**
         * Expects "title" and "message" strings and an optional "sound" resource name;
         * onMessageReceived calls it only when title and message are non-null.
         */
        private void sendNotification(Bundle data) {
            mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            
            // パラメータ取得
            String message = data.getString("message");
            String title = data.getString("title");
            // An empty string means no custom sound, and keeping it non-null lets the length check
            // below run without a null test.
            String sound = "";
            
            if (data.containsKey("sound")) {
                sound = data.getString("sound");
            }
            
            // 通知をクリックした時の確定処理
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, AppActivity.class), 0);
            
            // notification channel の id を取得する。
            // res/values/strings.xml で定義したものを取得する。
            String channelId = getString(R.string.default_notification_channel_id);

            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),R.drawable.icon);
            
            NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.actionbar_icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setTicker(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message)) // 展開後の通知文設定
                .setContentText(message)
                .setChannelId(channelId);  // NotificationChannel の id を指定する。
            
            // サウンドがあるかどうかのチェック
            boolean useCustomSound = false;
            // For example, sound "chime" selects a custom sound, while "" or "default" falls back
            // to the device's default notification sound.
            if (sound.length() != 0 && sound.compareTo("default") != 0) {
                useCustomSound = true;
            }
            
            // android8.0以上かどうかで処理を分ける
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 指定された IDに対応する通知チャンネル取得
                NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);

                // 通知チャンネルの重要度を取得
                int importance = channel.getImportance();
                Log.d(TAG_FCM, "importance is: " + importance);

                // システム設定で通知がOFFの状態の場合は、音を鳴らさない。また、受信拒否の場合は動作しない。
                if (mNotificationManager.areNotificationsEnabled() && importance > NotificationManager.IMPORTANCE_NONE) {

                    Ringtone r;
                    Uri alarmSound;
                    
                    if (useCustomSound) {
                        alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/raw/" + sound);
                    } else {
                        alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    }

                    // サウンドの再生
                    try {
                        r = RingtoneManager.getRingtone(this, alarmSound);
                        r.play();
                    } catch (Exception e) {
                        // 特に処理をしない
                    }
                }
            } else {
                // Before 8.0, lights and vibration always use the defaults, and the default sound
                // is added only when no custom sound is given; setSound supplies the custom sound
                // instead.
                int flags = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
                
                if (useCustomSound) {
                    Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/raw/" + sound);
                    mBuilder.setSound(alarmSound);
                } else {
                    flags |= Notification.DEFAULT_SOUND;
                }
                
                mBuilder.setDefaults(flags);
            }

            // 通知タップ時のインテントを設定
            mBuilder.setContentIntent(contentIntent);
            
            // 通知出力
            mNotificationManager.notify(NOTIFICATION_ID_ALIAS + s_send_counter, mBuilder.build());
            
            s_send_counter++;
        }
        
        @Override
        public void onMessageReceived(RemoteMessage remoteMessage) {
            // Only the data payload is read, so a message that carries only a notification payload
            // gives an empty map and posts nothing here.
            Map<String,String> data = remoteMessage.getData();
            
           
            if (!data.isEmpty()) {
                String message = data.get("message");
                String title = data.get("title");
                String sound = data.get("sound");
                
                Log.d(TAG_FCM, "Message Notification message: " + message);
                Log.d(TAG_FCM, "Message Notification title: " + title);
                Log.d(TAG_FCM, "Message Notification sound: " + sound);
                
                // A message missing title or message is logged and then dropped without a
                // notification.
                if (message != null && title != null) {
                    Bundle param = new Bundle();
                    param.putString("title", title);
                    param.putString("message", message);
                    if (sound != null) {
                        param.putString("sound", sound);
                    }
                    sendNotification(param);
                }
            }
        }
    }
    /**
     * Only logs the new token; native code gets a token only through getResuestDeviceToken.
     */
    public static class FcmInstanceIdService extends FirebaseInstanceIdService {

        @Override
        public void onTokenRefresh() {
            // Get updated InstanceID token.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG_FCM, "Refreshed token: " + refreshedToken);
        }
        
    }

    static {
        // Loads the native library that implements callBackNative.
        System.loadLibrary("cocos2dcpp");
    }

    /**
     * Stores the activity for the Play services check; uiHandler is not kept.
     */
    public static void onCreateCall(Activity activity, Handler uiHandler) {
        s_Activity = activity;
    } // onCreateCall end

    /**
     * Reads the token synchronously on the calling thread and delivers it through callBackNative
     * before returning.
     */
    public static void getResuestDeviceToken() {
        Log.i( TAG, "GlobalNotificationManager.getResuestDeviceToken() start" );
        // FCMからDeviceトークンを取得する
        fetchDeviceToken();
        Log.i( TAG, "GlobalNotificationManager.getResuestDeviceToken() end" );
    }
    
    // Google Play開発者サービスが使えるかを調べる
    private static boolean checkPlayServices(){
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(s_Activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            Log.i( TAG, "This device is not supported GCM." );
            return false;
        }
        return true;
    }
    
    // FCMからトークンを取得
    private static void fetchDeviceToken(){
        // getToken returns null if no token has been generated yet, and that null is passed on to
        // native code as is.
        String token = FirebaseInstanceId.getInstance().getToken();
        
        Log.i(TAG_FCM, "DeviceToken = " + token);
        
        callBackNative( token );
    }
    
    public static native void callBackNative(String deviceToken);
        

}
