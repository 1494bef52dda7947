package jp.Fenrano.common.networkinfomation;

import android.content.Context;

/**
 * 通信監視. init keeps the context that the connectivity checks use.
 */
public class NetworkInfomation {
    private static final String TAG = "NetworkInfomation";
    private static Context m_Context = null;

    public static void init( Context context ) {
        m_Context = context;
    }
}
