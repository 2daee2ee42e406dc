// Stand-in for Play Games v1, which is not served here: scores are only logged, and the
// leaderboard screen is answered with a failed Task because no app here can show it.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    LeaderboardsClient() {
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                "Play Games is not available: no leaderboard " + leaderboardId)));
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i("LeaderboardsClient", "score " + score + " for " + leaderboardId + " not sent: Play Games is not available");
    }
}
