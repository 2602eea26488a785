/*
 * Process-wide singleton that decides whether the installed build is outdated. checkVersion runs
 * once per instance: it restores the cached verdict from the vc preferences if it was stored for
 * the same version code, then starts a VersionCheckTask when the last successful check is over a
 * day old.
 */
package com.quavonex.versioncheck;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import logging.debug.DebugLog;

public class VersionChecker {

    private static VersionChecker instance = null;

    /**
     * Package-private so VersionCheckTask can write outdated, fetched and forceUpdate directly.
     */
    boolean outdated = false;
    boolean fetched = false;
    private boolean loaded = false;
    private boolean checkStarted = false;
    boolean forceUpdate = false;

    private VersionChecker() {
    }

    public static VersionChecker getInstance() {
        if (instance == null) {
            instance = new VersionChecker();
        }
        return instance;
    }

    final SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("vc", Context.MODE_PRIVATE);
    }

    public synchronized void checkVersion(Context context) {
        if (!checkStarted) {
            checkStarted = true;
            SharedPreferences sp = getPreferences(context);
            // Stays 0 if the package lookup fails, and that 0 is then compared with the cached cv
            // and passed to the task.
            int version = 0;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                DebugLog.logException(e, "VersionCheck package not found? %s", context.getPackageName());
            }

            if (sp.contains("od")) {
                // Defaulting cv to the current version treats a missing cv as a match. If the
                // installed code is 6 and cv holds 5, the cached verdict is dropped, yet a new
                // fetch still waits for the daily window below.
                if (version != sp.getInt("cv", version)) {
                    outdated = false;
                    loaded = false;
                } else {
                    outdated = sp.getBoolean("od", false);
                    forceUpdate = sp.getBoolean("fu", false);
                    loaded = true;
                }
            }

            // Ask the server again at most once a day
            if (sp.getLong("lsc", 0) + DateUtils.DAY_IN_MILLIS < System.currentTimeMillis()) {
                // "lsc" is written only after a successful parse, so a
                // failed fetch is retried on the next process start.
                DebugLog.log("go :)");
                new Thread(new VersionCheckTask(this, context, version)).start();
            }
        }
    }
}
