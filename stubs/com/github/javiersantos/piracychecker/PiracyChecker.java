/*
 * Stand-in for the licence checker, which cannot be had here. No licence server answers, so every
 * check is refused: false is saved under the given preferences file and key, and with
 * Display.DIALOG a dialog that closes the activity shows.
 */
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;

public class PiracyChecker {

    private final Activity activity;
    private Display display;
    private String preferencesName;
    private String preferenceKey;

    public PiracyChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * The key is ignored here, unlike the library, which checks the licence with Google Play using
     * it.
     */
    public PiracyChecker enableGooglePlayLicensing(String licenseKey) {
        return this;
    }

    public PiracyChecker enableUnauthorizedAppsCheck() {
        return this;
    }

    public PiracyChecker display(Display display) {
        this.display = display;
        return this;
    }

    /**
     * The ids are ignored here, whereas the library checks the app's installer against them.
     */
    public PiracyChecker enableInstallerId(InstallerID... installerIds) {
        return this;
    }

    public PiracyChecker saveResultToSharedPreferences(String preferencesName, String preferenceKey) {
        this.preferencesName = preferencesName;
        this.preferenceKey = preferenceKey;
        return this;
    }

    public void start() {
        if (preferencesName != null) {
            activity.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit().putBoolean(preferenceKey, false).apply();
        }
        if (display == Display.DIALOG) {
            new AlertDialog.Builder(activity)
                    .setTitle("Unlicensed app")
                    .setMessage("This copy of the app could not be verified.")
                    .setCancelable(false)
                    .setPositiveButton("Close", (dialog, which) -> activity.finish())
                    .show();
        }
    }

}
