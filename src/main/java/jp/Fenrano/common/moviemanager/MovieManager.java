package jp.Fenrano.common.moviemanager;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * 動画再生マネージャー. onCreateCall keeps the activity and the engine's frame layout that a movie
 * view goes into.
 */
public class MovieManager {
    private static final String TAG = "MovieManager";
    private static Activity    s_Activity    = null;
    private static FrameLayout m_FrameLayout = null;

    public static void onCreateCall( Activity activity, FrameLayout frameLayout ) {
        s_Activity = activity;
        m_FrameLayout = frameLayout;
    }
}
