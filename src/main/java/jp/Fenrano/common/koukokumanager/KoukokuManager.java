/*
 * Passes game and Android lifecycle events to two tracking SDKs. Every entry point except
 * onCreateCall first asks native code through isKoukokuEnabled and returns silently if it answers
 * false. onCreateCall must run before handleGameStartPartytrack, because Track.start receives the
 * stored Context, which stays null until then. onResumeCall sends a launch conversion using the
 * Context it is given. The purchase, event and optimisation handlers call Track's static methods
 * directly.
 */
package jp.Fenrano.common.koukokumanager;

import android.content.Context;
import android.util.Log;

import it.partytrack.sdk.Track;

import jp.appAdForce.android.cocos2dx.Cocos2dxAdManager;

public class KoukokuManager {

	// ///////////////////
	// 定数
	private static final String TAG = "KoukokuManager";
	// ///////////////////
	// メンバー変数
	private static Context m_Context = null;

	// JNI読み込み
	static {
		// Must load before isKoukokuEnabled is called, because that native method is resolved from
		// this library.
		System.loadLibrary("cocos2dcpp");
	}

	// 広告を呼ぶ場合に有効になるメソッド
	public static native boolean isKoukokuEnabled();

	// ///////////////////
	// Androidに登録するメソッド
	public static void onCreateCall(Context context) {
		// アプリケーションのインスタンスを保存
		m_Context = context;
	}

	public static void onResumeCall(Context context) {

		// 広告を呼ぶかどうかのチェック
		if (!isKoukokuEnabled()) {
			return;
		}

		Log.d(TAG, "onResumeCall() start.");

		// アップフォースアプリ起動ログ送信
		Cocos2dxAdManager.sendConversionWithUrlScheme(context);

		Log.d(TAG, "onResumeCall() end.");
	}

	// ///////////////////
	// Cocos2d-xに登録するメソッド

	// 独自トラッキング開始
	public static void handleGameStartPartytrack(int app_id, String app_key) {

		// 広告を呼ぶかどうかのチェック
		if (!isKoukokuEnabled()) {
			return;
		}

		Log.d(TAG, "handleGameStartPartytrack() start. app_id = " + app_id);

		// Takes m_Context from onCreateCall rather than a parameter, so calling this before
		// onCreateCall passes null.
		Track.start(m_Context, app_id, app_key);

		Log.d(TAG, "handleGameStartPartytrack() end.");
	}

	// 購入成功時独自トラッカーイベント送信
	public static void handleInAppBillingBuyEndPartytrack(String productId,
			float price, String itemPriceCurrency) {

		// 広告を呼ぶかどうかのチェック
		if (!isKoukokuEnabled()) {
			return;
		}

		Log.d(TAG, "handleInAppBillingBuyEndPartytrack() start. productId = " +
				productId + " price = " + price + " itemPriceCurrency = " +
				itemPriceCurrency);
		
		// 独自トラッキング購入イベント送信
		Track.payment(productId, price, itemPriceCurrency, 1);

		Log.d(TAG, "handleInAppBillingBuyEndPartytrack() end.");
	}

	// 広告最適化を無効にする
	public static void handleFacebookStartPartytrack() {

		// 広告を呼ぶかどうかのチェック
		if (!isKoukokuEnabled()) {
			return;
		}

		Log.d(TAG, "handleFacebookStartPartytrack() start.");

		Track.disableAdvertisementOptimize();

		Log.d(TAG, "handleFacebookStartPartytrack() end.");
	}

	// 各種イベント送信
	public static void eventCount(int eventId) {

		// 広告を呼ぶかどうかのチェック
		if (!isKoukokuEnabled()) {
			return;
		}

		Log.d(TAG, "eventCount() start. eventId = " + eventId);

		// 独自トラッキングイベント送信
		Track.event(eventId);
		Log.d(TAG, "eventCount() end. eventId = " + eventId);
	}

}
