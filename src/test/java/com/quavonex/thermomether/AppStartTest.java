/*
 * Checks app start-up under Robolectric: the main fragment and its labels, and the values the
 * Application takes from the loaded container. It also covers the push tags, the background
 * version check, the defaults kept when the container fails, and the analytics events that screens
 * and clicks push into the data layer. Every test relies on the stub servers and the per-test
 * singleton reset from AppTestBase.
 */
package com.quavonex.thermomether;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.quavonex.thermometer.R;
import com.quavonex.thermomether.activities.MainActivity;
import com.quavonex.thermomether.core.analytics.UserEvent;
import com.quavonex.tools.fragments.MainActivityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    @Test
    public void mainActivityShowsMainFragmentWithBoundViews() {
        MainActivity activity = startMain().get();
        // R.id.fl is the container that holds the current screen's fragment. SettingsTest later
        // finds the settings fragment there as well.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl);
        assertTrue(fragment instanceof MainActivityFragment);
        assertEquals("Indoor", text(activity, R.id.tv_tempposition));
        assertEquals("°C", text(activity, R.id.tv_tempunit));
    }

    @Test
    public void startLoadsContainerStartsPushAndChecksVersion() {
        // Idles the main looper so the Application's posted start-up work, including applying the
        // container, has run before its values are read.
        shadowOf(Looper.getMainLooper()).idle();
        TermometherApp app = TermometherApp.from(app());
        assertTrue(app.isAdmobEnabled());
        assertEquals("ca-app-pub-3940256099942544/6300978111", app.getAdmobUnitId());
        assertEquals("ca-app-pub-3940256099942544/1033173712", app.getAdmobInterstitialUnitId());

        // The tags are read back from the "OneSignal" preferences file. They hold the package
        // name, the running SDK level, the app version and the device brand.
        SharedPreferences tags = app().getSharedPreferences("OneSignal", 0);
        assertEquals("com.example.thermometer", tags.getString("app", null));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), tags.getString("api_version", null));
        assertEquals("1.0.6", tags.getString("app_version", null));
        assertEquals(Build.BRAND, tags.getString("brand", null));

        // the version check answers in the background
        SharedPreferences vc = app().getSharedPreferences("vc", 0);
        // Polls at most 100 times with run(50), about 5 seconds in all. The answer arrives on a
        // background thread, so each round both steps the looper and really sleeps.
        for (int i = 0; i < 100 && !vc.contains("lsc"); i++) {
            run(50);
        }
        assertTrue(vc.contains("lsc"));
    }

    @Test
    public void failedContainerKeepsDefaults() {
        TermometherApp app = new TermometherApp();
        // The holder reports INTERNAL_ERROR and returns no container. This drives the failure
        // path, which must leave the pre-set defaults in place.
        app.applyContainer(new ContainerHolder() {
            @Override public Container getContainer() {
                return null;
            }

            @Override public Status getStatus() {
                return new Status(CommonStatusCodes.INTERNAL_ERROR);
            }
        });
        assertFalse(app.isAdmobEnabled());
        assertEquals("YOUR_ADMOB_BANNER_UNIT_ID", app.getAdmobUnitId());
    }

    @Test
    public void mainScreenViewAndButtonClicksReachDataLayer() {
        MainActivity activity = startMain().get();
        // Opening the main screen alone pushes a screenView for "main". The data layer keeps the
        // latest value for each key, so each check sees the most recent push.
        assertEquals("screenView", dataLayer().get("event"));
        assertEquals("main", dataLayer().get("screenName"));
        activity.findViewById(R.id.btn_switch).performClick();
        assertEquals("userEvent", dataLayer().get("event"));
        assertEquals("click", dataLayer().get("eventCategory"));
        assertEquals("btn", dataLayer().get("eventTarget"));
        assertEquals("switch-indoor-outdoor", dataLayer().get("label"));
        // This pause lets the switch's debounce re-enable clicks; without it, the settings click
        // could be ignored.
        run(100);
        activity.findViewById(R.id.btn_settings).performClick();
        assertEquals("settings", dataLayer().get("label"));
        // A label of "" must leave no "label" key at all in the built event parameters.
        assertFalse(UserEvent.builder().setCategory("click").setTarget("btn").setLabel("").build()
                .buildEventParams().containsKey("label"));
    }
}
