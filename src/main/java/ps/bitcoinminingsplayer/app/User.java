/*
 * Process-wide static holder for the signed-in Google account, the current total mirrored from the
 * simulation, a registration date and a referral count; every member is static, so there is one
 * user per process.
 */
package ps.bitcoinminingsplayer.app;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Date;

public class User {

    private static long currentNumber;
    private static GoogleSignInAccount account;

    public static int refs;

    private static Date registrationDate;

    /**
     * Returns the first 8 characters of the account id; setAccount must have been called first,
     * with an account whose id has at least 8 characters, or this throws.
     */
    public static String getRefCode(){
        return getAccount().getId().substring(0,8);
    }

    public static Date getRegistrationDate() {
        return registrationDate;
    }

    public static void setRegistrationDate(Date registrationDate) {
        User.registrationDate = registrationDate;
    }

    public static long getCurrentNumber() {
        return currentNumber;
    }

    public static void setCurrentNumber(long currentNumber) {
        User.currentNumber = currentNumber;
    }

    public static GoogleSignInAccount getAccount() {
        return account;
    }

    public static void setAccount(GoogleSignInAccount account) {
        User.account = account;
    }
}
