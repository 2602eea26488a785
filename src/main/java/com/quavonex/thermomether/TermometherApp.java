/*
 * Application subclass that, on process start, starts the version check, asks Tag Manager for a
 * container and initialises OneSignal with device tags. Ad settings begin at built-in defaults and
 * are replaced only when the container callback reports success, so getters read before that, or
 * after a failed load, return the defaults.
 */
package com.quavonex.thermomether;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.onesignal.OneSignal;
import com.quavonex.thermometer.R;
import com.quavonex.versioncheck.VersionChecker;

import java.util.concurrent.TimeUnit;

public class TermometherApp extends Application {
    private boolean admobEnabled = false;
    private String admobUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
    private String admobInterstitialUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    public boolean isAdmobEnabled() {
        return admobEnabled;
    }

    public String getAdmobUnitId() {
        return admobUnitId;
    }

    public String getAdmobInterstitialUnitId() {
        return admobInterstitialUnitId;
    }

    /**
     * Casts the application context, so it throws ClassCastException if the manifest names a
     * different Application class.
     */
    public static TermometherApp from(Context ctx) {
        return (TermometherApp) ctx.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VersionChecker.getInstance().checkVersion(this);
        setupTagManager();
        OneSignal.startInit(this)
                .init();
        OneSignal.sendTag("app", "com.example.thermometer");
        OneSignal.sendTag("api_version", String.valueOf(Build.VERSION.SDK_INT));
        OneSignal.sendTag("app_version", "1.0.6");
        OneSignal.sendTag("brand", Build.BRAND);
    }

    private void setupTagManager() {
        TagManager tagManager = TagManager.getInstance(this);
        PendingResult<ContainerHolder> pending =
                tagManager.loadContainerPreferNonDefault("GTM-XXXXXX", R.raw.gtm_mmrnrm_v3);
        // The callback waits up to two seconds, and applyContainer checks the status, so a slow or
        // failed load leaves the defaults in place.
        pending.setResultCallback(ContainerHolderCallback.create(this), 2, TimeUnit.SECONDS);
    }

    void applyContainer(ContainerHolder c) {
        Container container = c.getContainer();
        // All three values are copied only on success; any other status keeps whatever the fields
        // already held.
        if (c.getStatus().isSuccess()) {
            admobEnabled = container.getBoolean("admobEnabled");
            admobUnitId = container.getString("admobUnitId");
            admobInterstitialUnitId = container.getString("admobInterstitialUnitId");
        }
    }
}
