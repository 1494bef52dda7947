/*
 * Shares or saves image files in a MagicalFarm folder under the public DCIM directory when native
 * code asks, after making sure the app may write to external storage. Both entry points wrap their
 * work in a Runnable given to checkPermission, which posts it to the UI handler when the
 * permission is held, or keeps it and asks the user otherwise. onRequestPermissionsResult then
 * runs the kept action or reports a refusal. Results go to native code as codes through
 * callBackNative, while callBackNative2 signals that the share chooser has returned. onCreateCall
 * must run first, since every path uses the stored activity and handler.
 */
package jp.Fenrano.common.screenshotmanager;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import jp.Fenrano.Dboku.AppActivity;

public class ScreenshotManager {
    private static final String TAG = "ScreenshotManager";
    private static Activity       m_Context   = null;
    private static Handler        m_uiHandler                   = null;
    // 成否リザルト
    private static int            m_success   = 0;
    /**
     * Codes used here: -3310 for no name or no file, -3300 for a read failure, -3305 for a write
     * failure and -3400 for a refused permission.
     */
    private static int            m_error3300 = -3300;
    private static int            m_error3310 = -3310;
    private static int            m_error3305 = -3305;
    private static int            m_error3400 = -3400;
    /**
     * Copy buffer of 5120 bytes; a 12000-byte file is read in chunks of 5120, 5120 and 1760.
     */
    private static int            m_bufsize   = 5*1024; // 読み込みバッファサイズ
    /**
     * Only one pending action is kept, so a second request before the first result replaces it.
     */
    private static Runnable       mPermissionAction;
    /**
     * Request code that onActivityResultCall matches to pick out the chooser's return.
     */
    private static int            SHARE_REQUEST = 20001;

    static {
        // Cocos2d-xで生成されたネイティブライブラリを読み込む
        System.loadLibrary("cocos2dcpp");
    }
    
    public static void onCreateCall( Activity activity, Handler uiHandler ) {
        m_Context = activity;
        m_uiHandler = uiHandler;
    }

    // ネイティブコードから呼び出される
    public static void postWithImageInJava( final String message, final String imageName, final String chooserTitle){
        checkPermission(
                new Runnable() {
                    @Override
                    public void run() {
                        // An empty name reports -3310 without looking for a file.
                        if (imageName.length() <= 0) {
                            callBackNative(m_error3310);
                            // 画像なし
                        } else {
                            // ファイル指定(画像は1枚だけ添付可能)
                            File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/MagicalFarm/");
                            // Looks in the same folder that screenshotSaveToAlbumInJava writes to,
                            // so the image must already have been saved there under this name.
                            File saveFile = new File(savePath, imageName);
                            if (!saveFile.exists()) {
                                callBackNative(m_error3310);
                                // ファイル無し
                            } else {
                                // 共有Intent作成
                                Intent i = new Intent(Intent.ACTION_SEND);
                                // タイトル
                                i.putExtra(Intent.EXTRA_SUBJECT, "");
                                // 本文
                                i.putExtra(Intent.EXTRA_TEXT, message);
                                Uri uri = Uri.fromFile(saveFile);
                                i.putExtra(Intent.EXTRA_STREAM, uri);
                                // The type is always image/png, whatever the file holds.
                                i.setType("image/png");
                                // ShareのActivity起動
                                m_Context.startActivityForResult(Intent.createChooser(i, chooserTitle),SHARE_REQUEST);
                            }
                        }
                    }
                }
        );
    }

    // シェア画面の戻り
    public static void onActivityResultCall( int requestCode, int resultCode, Intent data) {
        // Any result code counts, since callBackNative2 carries none; only the request code is
        // checked.
        if(requestCode==SHARE_REQUEST){
            Log.d( TAG, "screenshot onActivityResultCall" );
            callBackNative2();
        }
    }

    // ネイティブコードから呼び出される
    public static void screenshotSaveToAlbumInJava( final String imageSelectPathAndFileName, final String saveFileName) {
        checkPermission(
                new Runnable() {
                    @Override
                    public void run() {
                        // ファイルがアプリ内に存在するかどうかの定義（なければ、エラー戻し）
                        if (imageSelectPathAndFileName.length() <= 0) {
                            // An empty source path reports -3310 before any reading.
                            callBackNative(m_error3310);
                            return;
                        }

                        // ファイル読み取り(Byte配列として読み取り)
                        byte[] data;
                        try {
                            // バッファを確保
                            byte[] b = new byte[m_bufsize];
                            int length;
                            // ファイル読み取り
                            FileInputStream fis = new FileInputStream(imageSelectPathAndFileName);
                            // 読み込み用別配列
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Reads until read returns -1 at end of file, appending only the bytes
                            // filled in each pass.
                            while ((length = fis.read(b)) > 0) {
                                baos.write(b, 0, length);
                            }
                            // クローズ処理
                            baos.close();
                            fis.close();
                            // 引数に転換
                            data = baos.toByteArray();
                        } catch (Exception e) {
                            // Any failure in opening or reading the source reports -3300 and
                            // writes nothing.
                            callBackNative(m_error3300);
                            // 読み取りエラー戻し
                            return;
                        }
                        // ファイル書き込み処理(上書き)
                        File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/MagicalFarm/");
                        // An existing file with this name is overwritten.
                        File saveFile = new File(savePath, saveFileName);
                        // フォルダ作成
                        if (!savePath.exists()) {
                            // mkdir makes only the final folder, so DCIM must already exist.
                            savePath.mkdir();
                        }

                        // Declared outside the try so the catch can close it.
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(saveFile);
                            fos.write(data);
                            fos.close();
                        } catch (Exception e) {
                            // On a write failure the partial file is closed and deleted, any
                            // cleanup error is ignored, and -3305 is reported.
                            try {
                                fos.close();
                                saveFile.delete();
                            } catch (Exception e1) {
                            }
                            callBackNative(m_error3305);
                            return;
                        }

                        // システムに登録
                        String[] paths = {Environment.getExternalStorageDirectory().toString() + "/DCIM/MagicalFarm/" + saveFileName};
                        String[] mimeTypes = {"image/png"};
                        // Asks the media scanner to index the new file so galleries can list it;
                        // with a null callback, success is reported without waiting for the scan.
                        MediaScannerConnection.scanFile(m_Context, paths, mimeTypes, null);
                        // 成功戻し
                        callBackNative(m_success);
                    }
                }
        );

    }

    /**
     * Either way the action is posted to the handler rather than run inline.
     */
    private static void checkPermission(Runnable permissionAction){
        int checkPermissionResult = ActivityCompat.checkSelfPermission( m_Context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(checkPermissionResult== PackageManager.PERMISSION_GRANTED){
            m_uiHandler.post(permissionAction);
        }else{
            requestStoragePermission(permissionAction);
        }
    }
    //端末に対する権限要求
    private static void requestStoragePermission(Runnable permissionAction){
        mPermissionAction = permissionAction;
        boolean requestResult = ActivityCompat.shouldShowRequestPermissionRationale(m_Context,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both branches make the same request, so the rationale check does not change what
        // happens.
        if(requestResult){
            // ここから許可ダイアログが出る
            ActivityCompat.requestPermissions(m_Context,  new  String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppActivity.RequestPermissionsCode.SCREEN_SHOT.getCode());
        }else{
            ActivityCompat.requestPermissions(m_Context,  new  String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppActivity.RequestPermissionsCode.SCREEN_SHOT.getCode());
        }
    }
    /**
     * Must be forwarded from the activity; an empty grantResults, as when the request is
     * interrupted, counts as a refusal.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if(requestCode == AppActivity.RequestPermissionsCode.SCREEN_SHOT.getCode()){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                m_uiHandler.post(mPermissionAction);
                // Cleared after posting so a later result cannot run the same action again.
                mPermissionAction = null;
            }else{
                // The refusal is also posted to the handler, so, like the success paths, it
                // reaches native code from the handler's thread.
                m_uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBackNative(m_error3400);
                    }
                });
            }
        }
    }
    
    public static class PermissionFragment extends Fragment{

    }
    /**
     * 処理結果をネイティブコードに返す
     * @param iExecResult	実行結果
     */
    public static native void callBackNative( long iExecResult );
    /**
     * No-argument signal that the share chooser has returned.
     */
    public static native void callBackNative2();
}
