/*
 * Stand-in for the Cocos2d-x engine's activity, which is not in this repository. It keeps only what
 * AppActivity uses: the static context, the frame layout that holds the GL view, the shutdown flag,
 * init() run from onCreate, and the pause / resume hooks run from onPause / onResume.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    protected FrameLayout mFrameLayout = null;
    /** Set by the engine while it shuts down; AppActivity ends the process on destroy otherwise. */
    protected boolean mIsShutdownProcess = false;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        init();
    }

    /** Puts the view from onCreateView() into the frame layout and shows the layout. */
    public void init() {
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.addView(onCreateView());
        setContentView(mFrameLayout);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onCocos2dxPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onCococs2dxResume();
    }

    protected void onCocos2dxPause() {
    }

    protected void onCococs2dxResume() {
    }
}
