/*
 * Hosts the Cocos2d-x game as an Android activity and hands engine and lifecycle events to a set
 * of static manager classes. onCreate builds the notification channel on API 26 and later, passes
 * this activity to each listed manager, and stores version, revision and cache path in static
 * fields before publishing the instance through self. The getters with the InJava suffix return
 * empty strings until onCreate stores values, and the clipboard helper does nothing while self is
 * null. Activity results, permission replies and sign-in callbacks are forwarded to the managers
 * that need them.
 */
package jp.Fenrano.Dboku;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.google.games.basegameutils.GameHelper;

import java.io.File;

import jp.Fenrano.common.applauncher.AppLauncher;
import jp.Fenrano.common.appsflyermanager.AppsFlyerManager;
import jp.Fenrano.common.browsermanager.BrowserManager;
import jp.Fenrano.common.crashreportmanager.CrashReportManager;
import jp.Fenrano.common.facebookmanager.FacebookManager;
import jp.Fenrano.common.globalnotificationmanager.GlobalNotificationManager;
import jp.Fenrano.common.googleplaygameservice.GooglePlayGameServiceManager;
import jp.Fenrano.common.inappbillingmanager.InAppBillingManager;
import jp.Fenrano.common.koukokumanager.KoukokuManager;
import jp.Fenrano.common.linemanager.LINEManager;
import jp.Fenrano.common.localnotificationmanager.LocalNotificationManager;
import jp.Fenrano.common.moviemanager.MovieManager;
import jp.Fenrano.common.networkinfomation.NetworkInfomation;
import jp.Fenrano.common.reviewforwardmanager.ReviewForwardManager;
import jp.Fenrano.common.screenshotmanager.ScreenshotManager;
import jp.Fenrano.common.twittermanager.TwitterManager;
import jp.Fenrano.common.useragent.UserAgent;
import jp.Fenrano.common.webview.Cocos2dxWebView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/*---------------------------------------------------------------------------------------------
 *   AppActivity.java - Cocos2dx Android
 *-------------------------------------------------------------------------------------------*/

public class AppActivity extends Cocos2dxActivity implements GameHelper.GameHelperListener
{
    /*---- 定数／マクロ -------------------------------------------------------------------------*/
    public static final int BTN_ANIM_WAIT_TIME_MS = 1000;
    /**
     * Request codes for runtime permission requests; getCode gives the integer, for example 10000
     * for SCREEN_SHOT.
     */
    public enum RequestPermissionsCode
    {
        SCREEN_SHOT (10000),
        ;
        RequestPermissionsCode(int code)
        {
           mCode = code;
        }

        private int mCode;

        public int getCode()
        {
           return mCode;
        }
    }

    /*---- 構造体／列挙子の定義 -----------------------------------------------------------------*/
    public class SetStringToCopyBoardInJavaRunnable implements Runnable
    {
        /**
         * Must be assigned before the runnable is posted, because run reads it on the UI thread.
         */
        public String m_str;
        @Override
        public void run()
        {
            // Looks up the clipboard service through the static self rather than an enclosing
            // instance field.
            ClipboardManager objClipboardManager =
                    (ClipboardManager) self.getSystemService(Context.CLIPBOARD_SERVICE);
           objClipboardManager.setText(this.m_str);
        }
    };

    /*---- static変数宣言 -------------------------------------------------------------------*/
    private static final String TAG = "AppActivity";
    /**
     * Set as the last step of onCreate and cleared in onDestroy, so static helpers see null
     * outside that window.
     */
    private static AppActivity self = null;

    /*---- メソッド宣言 -------------------------------------------------------------------*/

    /*---------------------------------------------------------------------------------------------*/
    /// アプリのversionを返す(java)
    /*---------------------------------------------------------------------------------------------*/
    public static String getAppVersionInJava()
    {
        return AppActivity.appVersion;
    }
    /**
     * Filled from the package's version name in onCreate; stays empty if the package lookup
     * throws.
     */
    public static String appVersion = "";
    /**
     * Holds the integer version code as text, for example a code of 12 becomes "12".
     */
    public static String appRevision = "";
    public static String getAppRevisionInJava()
    {
        return AppActivity.appRevision;
    }

    /*---------------------------------------------------------------------------------------------*/
    /// アプリのcachePathを返す(java)
    /*---------------------------------------------------------------------------------------------*/
    public static String getCachePathInJava()
    {
        return AppActivity.cachePath;
    }
    /**
     * Absolute path of the activity's cache directory, set in onCreate.
     */
    public static String cachePath = "";

    /*---------------------------------------------------------------------------------------------*/
    /// キャッシュパスに存在するファイルを全削除(java)
    /*---------------------------------------------------------------------------------------------*/
    public static void removeCachePathInJava()
    {
        File dir_path = new File(AppActivity.cachePath);
        // listFiles returns null when the path is not a readable directory, which the next check
        // turns into a no-op.
        File[] files = dir_path.listFiles();
        if(files == null)
        {
            return;
        }
        // Only direct children are removed; a subdirectory that still has contents fails to delete
        // and the boolean result is ignored.
        for(int i=0;i<files.length;i++)
        {
            files[i].delete();
        }
    }

    /*---------------------------------------------------------------------------------------------*/
    /// 文字列をクリップボードにコピーする(java)
    /*---------------------------------------------------------------------------------------------*/
    public static void setStringToCopyBoardInJava(String str)
    {
       if(self != null)
       {
          // The runnable is an inner class, so it needs an enclosing instance and is created
          // through self.
          SetStringToCopyBoardInJavaRunnable obj = self.new SetStringToCopyBoardInJavaRunnable();
          obj.m_str = str;
          // runOnUiThread runs the copy at once when already on the UI thread, otherwise it posts
          // it there.
          AppActivity.self.runOnUiThread(obj);
       }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        glSurfaceView.setFocusable(true);

        // Requests RGB 5-6-5 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onNewIntent(final Intent intent) {

        super.onNewIntent(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come first, since the manager calls below use the frame layout and window set up by
        // the base activity.
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard hidden when the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ///< ボリューム調整時に、Music系のみ調整されるようにする
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Create channels (only on API 26+)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, hence the version check around this
            // block.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Create the NotificationChannel
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Channel id and name come from string resources, so notifications posted elsewhere
            // must use the same id.
            NotificationChannel mChannel = new NotificationChannel(getString(R.string.default_notification_channel_id), getString(R.string.default_notification_channel_name), importance);
            mChannel.setDescription("message");
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setLightColor(Color.GREEN);
            // Passing null sound makes the channel silent while keeping high importance, lights
            // and vibration.
            mChannel.setSound(null, null);
            // Register the channel with the system. You can't change the importance or other notification behaviors after this.
            notificationManager.createNotificationChannel(mChannel);
        }

        // Each new Handler binds to the looper of the calling thread, here the UI thread, so
        // managers can post work back to it.
        FacebookManager.onCreateCall(this, savedInstanceState, new Handler());
        LocalNotificationManager.onCreateCall(this);
        GlobalNotificationManager.onCreateCall(this, new Handler());
        BrowserManager.onCreateCall(this, new Handler());
        MovieManager.onCreateCall(this, mFrameLayout);
        InAppBillingManager.onCreateCall(this, new Handler());
        AppLauncher.onCreateCall(this);
        UserAgent.onCreateCall(this);
        LINEManager.onCreateCall(this, new Handler());
        TwitterManager.onCreateCall(this, new Handler());
        ReviewForwardManager.onCreateCall(this, new Handler());
        GooglePlayGameServiceManager.onCreateCall(this, new Handler());
        AppsFlyerManager.onCreateCall(this);
        ScreenshotManager.onCreateCall(this, new Handler());
        KoukokuManager.onCreateCall(this);
        CrashReportManager.onCreateCall(getApplication());

        // 通信監視インスタンス生成
        NetworkInfomation.init(this);

        // アプリのバージョンを取得して格納
        PackageManager packageManager = Cocos2dxActivity.getContext().getPackageManager();
        try
        {
            // The package name is written out here; if it differs from the installed package the
            // lookup throws and the catch leaves the version fields empty.
            PackageInfo pkginfo = packageManager.getPackageInfo("jp.Fenrano.Dboku", PackageManager.GET_META_DATA);
            AppActivity.appVersion = pkginfo.versionName;
            AppActivity.appRevision = String.valueOf(pkginfo.versionCode);
        }
        catch(Exception e)
        {

        }

        // Stored statically so removeCachePathInJava and getCachePathInJava can use it without an
        // activity reference.
        AppActivity.cachePath = getCacheDir().getAbsolutePath();

        // Published only after all setup above, so static helpers never see a half-initialized
        // activity.
        AppActivity.self = this;
    }

    @Override
    public void init() {
        // The base init runs first, then the web view receives this activity as its context.
        super.init();
        // webviewのcontext設定
        Cocos2dxWebView.setContext(this);
    }
    @Override
    public void onStart() {
        super.onStart();

        FacebookManager.onStartCall();
        LocalNotificationManager.onStartCall();
    }

    @Override
    public void onStop() {
        super.onStop();
        FacebookManager.onStopCall();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

            // The billing manager returns true when it consumed the result, and only otherwise is
            // the base class given it.
            if(!InAppBillingManager.onActivityResultCall(requestCode, resultCode, data))
            {
                super.onActivityResult(requestCode, resultCode, data);
            }

            // These managers receive every result whatever the billing manager returned.
            FacebookManager.onActivityResultCall(requestCode, resultCode, data);
            GooglePlayGameServiceManager.onActivityResultCall(requestCode, resultCode, data);
            ScreenshotManager.onActivityResultCall(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FacebookManager.onSaveInstanceStateCall(outState);
    }

    @Override
    protected void onCocos2dxPause() {
        super.onCocos2dxPause();
    }

    @Override
    protected void onCococs2dxResume() {
        super.onCococs2dxResume();
        // Notifies KoukokuManager each time the Cocos2d-x view resumes.
        KoukokuManager.onResumeCall(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 終了時にインスタンスをdelete
        InAppBillingManager.onDestroyCall();
        // シャットダウン処理中でなければプロセスをkillする

        if(mIsShutdownProcess != true) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppActivity.self = null;
    }

    @Override
    public void onSignInFailed() {
        // GameHelperListener callback, forwarded so the manager can react to a failed sign-in.
        GooglePlayGameServiceManager.onSignInFailedCall();
    }

    @Override
    public void onSignInSucceeded() {
        GooglePlayGameServiceManager.onSignInSucceededCall();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The manager gets the reply after the base class, along with the request code, to match
        // it to its own request.
        ScreenshotManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
