/*
 * Stand-in for the Play Games client library, which no registry serves: unlock only logs the
 * achievement id, and getAchievementsIntent gives the intent of the achievements screen.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    public static final AchievementsApi Achievements = new AchievementsApi();

    public static final class AchievementsApi {
        public void unlock(GoogleApiClient apiClient, String id) {
            Log.d("Games", "unlock " + id);
        }

        public Intent getAchievementsIntent(GoogleApiClient apiClient) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }
}
