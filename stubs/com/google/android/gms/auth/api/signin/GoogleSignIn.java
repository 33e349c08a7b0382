// Stand-in for Google Sign-In's GoogleSignIn: the sign-in screen is played by whoever hands the
// app its result intent, with the account's "id" and "displayName" as extras. That account becomes
// the last signed-in one; a result without an account fails with an ApiException.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /**
     * Kept in memory only, while Google Sign-In keeps it across app restarts.
     */
    private static GoogleSignInAccount lastSignedInAccount;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new Task<>(null, new ApiException(12501));
        }
        lastSignedInAccount = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("displayName"));
        return new Task<>(lastSignedInAccount, null);
    }
}
