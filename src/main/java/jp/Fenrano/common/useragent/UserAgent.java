/*
 * Keeps one static Context passed in at startup, then uses it to set a WebView user agent on the
 * UI thread and to check whether any listed package is installed. onCreateCall must run first:
 * setWebViewUA casts the stored Context to Activity, and checkCheat asks it for the package
 * manager.
 */
package jp.Fenrano.common.useragent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class UserAgent {
    private static final String TAG = "UserAgent";

    /**
     * Result codes; checkCheat returns only normal or admin.
     */
    public class eResult {
        public static final int normal = 0;
        public static final int admin = 1;
        public static final int usb_debug_on = 2;
    }

    /**
     * Shared by every method; null until onCreateCall runs.
     */
    private static Context m_Context = null;

    /**
     * コンテキストを保持する
     * @param[in] context
     * @return なし
     */
    public static void onCreateCall(Context context) {
        m_Context = context;
    }

    /**
     * UserAgent取得（常に空文字を返す）
     */
    public static String getUA(){
        Log.d(TAG, "getUA() ---- ▽");

        Log.d(TAG, "getUA() ---- △");

        return "";
    }

    /**
     * WebViewへUAを設定する
     * @param[in] ua
     *            設定するUserAgent文字列
     * @return なし
     */
    public static void setWebViewUA( final String ua ){
        Log.d(TAG, "setWebViewUA() url = " + ua + "---- ▽");
        {
            Activity activity = (Activity)m_Context;
            // WebView must be built on the UI thread, so the work is posted and may run after this
            // method returns.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebView webview = new WebView(m_Context);
                    WebSettings settings = webview.getSettings();
                    settings.setUserAgentString(ua);
                }
            });
        }
        Log.d(TAG, "setWebViewUA() url = " + ua +"---- △");
    }

    /**
     * 指定パッケージがインストールされているかどうか
     * @param[in] packageNameList 確認するパッケージ名の一覧
     * @return 0 == 正常、1 == いずれかがインストール済み
     */
    public static int checkCheat(String packageNameList[]){
        int ret = eResult.normal;

        for(String package_name : packageNameList){
            try {
                // Throws when the package is absent, so reaching the next line means it is
                // installed.
                m_Context.getPackageManager().getApplicationInfo(package_name, 0);
                ret = eResult.admin;
                // Stops at the first hit: with ["a","b"] and only b installed, two lookups run and
                // 1 is returned; an empty list returns 0.
                break;
            } catch (Exception e) {
                // 未インストール
            }
        }
        return ret;
    }
}
