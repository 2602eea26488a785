/*
 * Background job that fetches a JSON document, finds the entry keyed by this app's package name
 * and records whether the installed version code is behind it. Results go into the shared
 * VersionChecker fields and its preferences, together with a timestamp VersionChecker uses to
 * space out checks. Network or parsing failures are logged and change nothing.
 */
package com.quavonex.versioncheck;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import logging.debug.DebugLog;

class VersionCheckTask implements Runnable {
    final VersionChecker owner;
    final Context context;
    final int versionCode;

    VersionCheckTask(VersionChecker owner, Context context, int version) {
        this.owner = owner;
        this.context = context;
        this.versionCode = version;
    }

    @Override
    public void run() {
        OkHttpClient httpClient = new OkHttpClient();
        // The thermometer.updateUrl system property overrides the built-in address.
        Request request = new Request.Builder()
                .url(System.getProperty("thermometer.updateUrl", "http://updates.example/apps-stuff/version_check.json"))
                .build();
        try {
            // execute blocks, which is why this runs on its own thread; body().string() below can
            // also throw IOException, caught by the outer handler.
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                DebugLog.log("Version Check Response is successfull");
                String json = response.body().string();
                final JSONObject rootObj;
                try {
                    rootObj = new JSONObject(json);
                    // A document without this package's key leaves the fields and preferences as
                    // they were.
                    if (rootObj.has(context.getPackageName())) {
                        final JSONObject obj = rootObj.getJSONObject(context.getPackageName());
                        // Both values are read before any field is set, so a missing v or fu
                        // throws JSONException with no partial update.
                        final int remoteVersion = obj.getInt("v");
                        final boolean forceUpdate = obj.getBoolean("fu");
                        owner.fetched = true;
                        owner.forceUpdate = forceUpdate;
                        // With versionCode 5 and v 7 this is true; an equal or higher local code
                        // gives false.
                        owner.outdated = versionCode < remoteVersion;
                        SharedPreferences sp = owner.getPreferences(context);
                        sp.edit()
                                .putBoolean("od", owner.outdated)
                                .putInt("cv", versionCode)
                                .putBoolean("fu", forceUpdate)
                                .putLong("lsc", System.currentTimeMillis())
                                .commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.logException(e, "VersionCheck JSONException");
                }

            } else {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.logException(e, "Version check IOException");
        }
    }
}
