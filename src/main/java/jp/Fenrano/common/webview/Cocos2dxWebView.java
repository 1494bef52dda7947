package jp.Fenrano.common.webview;

import android.content.Context;

/**
 * WebView表示. setContext keeps the context that web views are made in.
 */
public class Cocos2dxWebView {
    private static final String TAG = "Cocos2dxWebView";
    private static Context m_Context = null;

    public static void setContext( Context context ) {
        m_Context = context;
    }
}
