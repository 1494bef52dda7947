/*
 * Stores the Application when the app is created and then runs the game-start hook. That hook is
 * public, so game code can also call it directly. It only writes start and end debug logs.
 */
package jp.Fenrano.common.crashreportmanager;

import android.app.Application;
import android.util.Log;

public class CrashReportManager {
	// ///////////////////
	// 定数
	private static final String TAG = "CrashReportManager";

	// ここにAPI KEYを記述する
	private static final String SMART_BEAT_API_KEY = "__SMART_BEAT_API_KEY__";

	// ///////////////////
	// メンバー変数
	/** アプリケーションクラス */
	private static Application m_Application = null;

	// JNI読み込み
	static {
		// The native library loads when the class is first used, so even onCreateCall fails with
		// UnsatisfiedLinkError if the library is missing.
		System.loadLibrary("cocos2dcpp");
	}

	// ///////////////////
	// アプリ側から呼ばれるメソッド
	public static void onCreateCall(Application application) {

		Log.d(TAG, "onCreateCall() start.");

		// アプリケーションのインスタンスを保存
		m_Application = application;

		// ゲーム開始時SmartBeat
		handleGameStartSmartBeat();

		Log.d(TAG, "onCreateCall() end.");
	}

	// ///////////////////
	// ゲーム側から呼ばれるメソッド
	public static void handleGameStartSmartBeat() {

		Log.d(TAG, "handleGameStartSmartBeat() start.");

		Log.d(TAG, "handleGameStartSmartBeat() end.");
	}

}
