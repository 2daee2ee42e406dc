// Stand-in for Play Games v1, which is not served here: the sign-in scopes it names and a
// leaderboard client that has no games service behind it. Like the real one, it takes no null account.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Objects;

public final class Games {
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");

    private Games() {
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        Objects.requireNonNull(account, "GoogleSignInAccount must not be null");
        return new LeaderboardsClient();
    }
}
