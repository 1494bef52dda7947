/*
 * Stand-in for the Play Games sample helper, which no registry serves. It keeps the sign-in state
 * only: a user-started sign-in, or onStart with connect-on-start set, signs in and tells the
 * listener; signOut and onStop end it. No Play Games server is reached.
 */
package com.google.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 0x01;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private GameHelperListener mListener = null;
    private boolean mConnectOnStart = true;
    private boolean mSignedIn = false;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void setup(GameHelperListener listener) {
        mListener = listener;
    }

    public void setConnectOnStart(boolean connectOnStart) {
        mConnectOnStart = connectOnStart;
    }

    public void onStart(Activity activity) {
        if (mConnectOnStart) {
            signIn();
        }
    }

    public void onStop() {
        mSignedIn = false;
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public void beginUserInitiatedSignIn() {
        signIn();
    }

    public void signOut() {
        mSignedIn = false;
    }

    public boolean isSignedIn() {
        return mSignedIn;
    }

    /** No Play Games connection exists in this stand-in. */
    public GoogleApiClient getApiClient() {
        return null;
    }

    private void signIn() {
        mSignedIn = true;
        mListener.onSignInSucceeded();
    }
}
