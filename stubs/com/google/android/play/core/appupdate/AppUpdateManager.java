/*
 * Stand-in for Play's in-app update service, which cannot be had here. With no store to ask, no
 * update is available unless a test's own call to setUpdateAvailability says otherwise, and the
 * update flow cannot start.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    private static int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;

    /**
     * Not in Play Core. The value is static, so it outlasts each manager and each test until it is
     * set again.
     */
    public static void setUpdateAvailability(int availability) {
        updateAvailability = availability;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.forResult(new AppUpdateInfo(updateAvailability));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return false;
    }

}
