/*
 * Bridges native game code to Google Play Games sign-in and achievements through one static
 * GameHelper. onCreateCall must run first: it stores the activity, creates and sets up the helper,
 * and keeps the UI handler that login and the lifecycle handlers post to. Start, stop and activity
 * results are forwarded to the helper. Sign-in results and logout are reported to native code
 * through callBackNative with an eResult code. Achievement calls do nothing while the user is not
 * signed in.
 */
package jp.Fenrano.common.googleplaygameservice;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.games.Games;
import com.google.games.basegameutils.GameHelper;

import jp.Fenrano.Dboku.AppActivity;

public class GooglePlayGameServiceManager
{
    // アクティビティ結果リクエストID(実績)
    private static final int REQUEST_ACHIEVEMENTS = 55;
    
    // アクティビティ
    private static AppActivity m_MainActivity = null;

    // ゲームヘルパー
    private static GameHelper m_Helper = null;
    
    // uiハンドラ
    private static Handler m_uiHandler = null;
 

    
    static {
    	System.loadLibrary("cocos2dcpp");
   }
    
    private static final String TAG = "GooglePlayGameServiceManager";

    // 結果種別
    public class eResult {

        public static final int login_success     = 0x0000;   // ログイン成功
        public static final int login_failed      = 0x0001;   // ログイン失敗
        public static final int logout_cancel     = 0x0002;   // ログアウトキャンセル
        public static final int logout_success    = 0x0003;   // ログアウト成功
        public static final int un_known          = 0x0004;   // 未知
    }
    
    
    /**
     * 初期化
     */
    public static void onCreateCall ( AppActivity activity, Handler uiHandler ) {

        // アクティビティ設定
        m_MainActivity = activity;

        // ゲームヘルパー作成
        m_Helper = new GameHelper( m_MainActivity, GameHelper.CLIENT_GAMES );
        m_Helper.setup( m_MainActivity );

        m_uiHandler = uiHandler;
    }
    
    
    /**
     * ゲームスタート時に呼び出し
     */
    public static void onStartCall () {

        // 自動ログインを有効化
        m_Helper.setConnectOnStart( true );

        // ゲームヘルパーの開始処理
        m_Helper.onStart( m_MainActivity );
    }
    
    
    /**
     * ゲーム停止時に呼び出し
     */
    public static void onStopCall () {

        // ゲームヘルパーの停止処理
        m_Helper.onStop();
    }
    
    /**
     * アクティビティ結果
     *
     * @param requestCode 要求ID
     * @param resultCode 結果ID
     * @param data インテント
     */
    public static void onActivityResultCall ( int requestCode, int resultCode, Intent data ) {

        // アクティビティ結果呼び出し
        m_Helper.onActivityResult( requestCode, resultCode, data );
    }
    
    /**
     * Reports a failed sign-in to native code with an empty string.
     */
    public static void onSignInFailedCall(){
        
        // callBack
        callBackNative( eResult.login_failed, "" );
    }
    
    public static void onSignInSucceededCall(){
        
        // callBack
        callBackNative( eResult.login_success, "" );
    }
    
    // ログイン
    public static void login() {
        // Does nothing, and sends no callback, when the user is already signed in.
        if(isLogin()) return;
        
        m_uiHandler.post(new Runnable() {
            public void run() {
                // wait
                try {
                    // This sleep runs on the handler's thread and delays the start of sign-in by
                    // BTN_ANIM_WAIT_TIME_MS; an interrupt ends the wait early.
                    Thread.sleep(AppActivity.BTN_ANIM_WAIT_TIME_MS);
                } catch (InterruptedException e) {
                }
                
                m_Helper.beginUserInitiatedSignIn();
            }
        });
    }
    
    // ログアウト
    public static void logout(){
        // Returns without a callback when the user is not signed in; otherwise logout_success is
        // sent right after signOut.
        if(isLogin() == false) return;
       
        m_Helper.signOut();
        callBackNative( eResult.logout_success, "" );
    }
    
    // ログイン済みかチェック
    public static boolean isLogin(){
        return m_Helper.isSignedIn();
    }
    
    // アチーブメント画面を開く
    public static void openAchievementUI() {
        if(isLogin() == false) return;
        
        // Uses the activity's startActivityForResult, so the result comes back tagged with
        // REQUEST_ACHIEVEMENTS.
        m_MainActivity.startActivityForResult( Games.Achievements.getAchievementsIntent( m_Helper.getApiClient() ), REQUEST_ACHIEVEMENTS );
    }
    
    // アチーブメント達成
    public static void achievement( String achievementId ) {
        if(isLogin() == false) return;
        
        // An unlock requested while signed out is dropped without notice.
        Games.Achievements.unlock( m_Helper.getApiClient(), achievementId );
    }
    
    /**
     * Game start and return to the foreground both post onStartCall, and background posts
     * onStopCall, so helper lifecycle calls run on the handler's thread in the order they were
     * posted.
     */
    public static void handleGameStart() {
        m_uiHandler.post(new Runnable() {
            public void run() {
                // Start時イベント
                onStartCall();
            }
        });

    }
    
    public static void handle_applicationDidEnterBackground() {
        m_uiHandler.post(new Runnable() {
            public void run() {
                // Stop時イベント
                onStopCall();
            }
        });
    }
    
    public static void handle_applicationWillEnterForeground() {
        m_uiHandler.post(new Runnable() {
            public void run() {
                // Start時イベント
                onStartCall();
            }
        });
    }
    
    /**
     * Implemented in native code; every call in this class passes "" for str.
     */
    public static native void callBackNative( int flag, String str ) ;
}
