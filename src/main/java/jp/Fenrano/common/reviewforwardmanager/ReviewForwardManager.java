/*
 * Shows a three-button dialog when native code calls exec and reports the pressed button back to
 * native code through callBackNative. The dialog texts come from a comma-separated string given
 * earlier to setContentsValue. The dialog is built on the thread of the handler passed to
 * onCreateCall, so onCreateCall and setContentsValue must both run before exec. The static block
 * loads the native library that the native method binds to.
 */
package jp.Fenrano.common.reviewforwardmanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import jp.Fenrano.Dboku.R;

/**
 * レビュー要求マネージャー.
 */
public class ReviewForwardManager {
    private static final String TAG = "ReviewForwardManager";
    private static Activity       s_Activity            = null;
    private static Handler        m_uiHandler           = null;
    /**
     * Fields in order are the title, the message, then the OK, cancel and later labels, so at
     * least five are needed; "Rate us,Enjoying?,Yes,No,Later" gives the title "Rate us" and the
     * neutral label "Later".
     */
    static String[]               m_contents_value;
    // 実行結果
    static final int              eExecResult_exec      = 0; /**< 実行       */
    static final int              eExecResult_cancel    = 1; /**< キャンセル */
    static final int              eExecResult_later     = 2; /**< あとで     */

    static {
        // Cocos2d-xで生成されたネイティブライブラリを読み込む
        System.loadLibrary("cocos2dcpp");
    }
    
    public static void onCreateCall( Activity activity, Handler uiHandler ) {
        s_Activity = activity;
        m_uiHandler = uiHandler;
        return;
    }

    public static void setContentsValue( String value ) {
        // Texts cannot contain commas, and split drops trailing empty strings, so the last label
        // must be non-empty for index 4 to exist.
        m_contents_value = value.split( "," );
    }
    
    // ネイティブコードから呼び出されポップアップを表示する
    public static void exec(){
        Log.d( TAG, "ReviewForwardManager.exec() start" );        

        // exec may be called off the UI thread, so the dialog is posted to the handler; the texts
        // are read when the Runnable runs, not when exec is called.
        m_uiHandler.post( new Runnable() {
          @Override
          public void run() {
              // setCancelable(false) stops back-button dismissal, so the dialog closes only
              // through one of the three buttons, each sending its own result code.
              new AlertDialog.Builder( s_Activity )
                             .setIcon(R.drawable.icon)
                             .setTitle( m_contents_value[0] )
                             .setMessage( m_contents_value[1] )
                             .setPositiveButton( m_contents_value[2],
                                                 // OKボタン
                                                 new DialogInterface.OnClickListener(){
                                                 public void onClick(DialogInterface dialog, int whichButton) {
                                                     Log.d( TAG, "PositiveButton start" );  
                                                     callBackNative( eExecResult_exec );
                                                 }
                                                 }
                             )
                             .setNegativeButton( m_contents_value[3],
                                                 // キャンセルボタン
                                                 new DialogInterface.OnClickListener(){
                                                 public void onClick(DialogInterface dialog, int whichButton) {
                                                     Log.d( TAG, "NegativeButton start" );
                                                     callBackNative( eExecResult_cancel );
                                                 }
                                                 }
                             )
                             .setNeutralButton( m_contents_value[4],
                                                 // あとでボタン
                                                 new DialogInterface.OnClickListener(){
                                                 public void onClick(DialogInterface dialog, int whichButton) {
                                                     Log.d( TAG, "setNeutralButton start" );
                                                     callBackNative( eExecResult_later );
                                                 }
                                                 }
                             )
                             .setCancelable(false)
                             .show();
          }
        });

        // Logged as soon as the Runnable is posted, before the dialog appears or any result
        // exists.
        Log.d( TAG, "ReviewForwardManager.exec() end" );
    }
    
    /**
     * ポップアップの結果をネイティブコードに返す
     * @param iExecResult	実行結果
     */
    public static native void callBackNative( int iExecResult );
}
