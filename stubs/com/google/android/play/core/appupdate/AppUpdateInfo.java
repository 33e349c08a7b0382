// Stand-in for Play Core's AppUpdateInfo: no update available, nothing installing.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Stub with fixed answers: no update, no update type allowed, install status unknown; Play Core
 * reports the store's real state.
 */
public class AppUpdateInfo {
    public int updateAvailability() {
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int type) {
        return false;
    }

    public int installStatus() {
        return InstallStatus.UNKNOWN;
    }
}
