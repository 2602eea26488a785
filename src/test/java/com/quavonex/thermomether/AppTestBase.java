/*
 * The shared base for the app tests and the Start runner. Before a test class runs, it points the
 * app at a local stub server unless a URL was given. After every test, it uses reflection to reset
 * process-wide singletons and click and animation state. Its helpers fake device input (battery
 * broadcast, location fix, which app resolves a link) and step the paused main looper while real
 * background threads finish.
 */
package com.quavonex.thermomether;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.nineoldandroids.animation.ValueAnimator;
import com.quavonex.thermomether.activities.MainActivity;
import com.quavonex.tools.settings.TempPreferences;
import com.quavonex.versioncheck.VersionChecker;
import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub servers once a JVM and points the app at them; clears the app's process-wide
 * singletons after each test, as a new process would.
 */
public abstract class AppTestBase {
    /** The update manifest that the stub server answers; one for the JVM, whatever the sandbox. */
    protected static final Path manifest = Paths.get("target/version_check.json");

    @BeforeClass
    public static void startServers() throws Exception {
        // @BeforeClass fires for every test class, but once the first class has set the property
        // this check skips. So the server starts once per JVM, and a URL given with -D skips it
        // entirely.
        if (System.getProperty("thermometer.weatherUrl") == null) {
            // The server answers from the copy under target. REPLACE_EXISTING resets that copy to
            // the checked-in contents on each start.
            Files.copy(Paths.get("stubs/server/version_check.json"), manifest, StandardCopyOption.REPLACE_EXISTING);
            // Port 0 lets the system choose a free port, which is then read back to build both
            // URLs.
            HttpServer server = StubServer.start(0, manifest);
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("thermometer.weatherUrl", url);
            // The update URL is the same server with the manifest path appended.
            System.setProperty("thermometer.updateUrl", url + "/apps-stuff/version_check.json");
        }
    }

    @After
    public void clearSingletons() throws Exception {
        // Nulling each class's static instance field makes the next getInstance build a fresh
        // object, as a new process would; PreferencesTest relies on this to reread stored choices.
        // Each class must have a field named exactly "instance", or getDeclaredField throws
        // NoSuchFieldException.
        for (Class<?> c : new Class<?>[]{TempPreferences.class, VersionChecker.class, TagManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // a click's debounce and a running animation go on through main-looper posts that a
        // finished test never runs
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Drops animations still queued from this test, so none of them runs during the next one.
        ValueAnimator.clearAllAnimations();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the app's start-up work (the loaded container) run, then launches the main screen. */
    protected static ActivityController<MainActivity> startMain() {
        // Idles first so posted start-up work runs before the activity exists. setup() then drives
        // create, start, post-create, resume and visible.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Six rounds of looper work and sleep, so the first readings arrive before the caller
        // looks.
        run(300);
        return controller;
    }

    /** Sends the sticky battery broadcast, temperature in tenths of °C. */
    protected static void battery(int tenths, int status) {
        // A sticky broadcast stays available, so a receiver registered later gets it at once. Each
        // call replaces the previous sticky intent. For example, 310 stands for 31.0 °C.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    protected static void fix(double lat, double lon) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The fix is stamped with the current clock, so it is fresh.
        location.setTime(System.currentTimeMillis());
        // The provider is switched on as well, because with every provider off the main screen
        // shows the enable-location dialog instead (see OutdoorTest).
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Runs the main looper for about that long, while background threads post back to it. */
    protected static void run(int millis) {
        // Runs millis / 50 rounds, so values under 50 do nothing and any remainder is dropped;
        // run(1500) is 30 rounds. Each round advances the paused looper's clock by 50 ms and runs
        // the tasks now due. It then really sleeps, so other threads can finish and post their
        // results.
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure, because this method declares no checked
                // exceptions.
                throw new AssertionError(e);
            }
        }
    }

    /** Only a browser takes web links from now on: starting anything else fails. */
    protected static void onlyBrowserFor(String url) {
        // With checkActivities(true), startActivity throws ActivityNotFoundException for any
        // intent that has no registered match. The single ResolveInfo added here answers VIEW
        // intents for exactly this URL.
        shadowOf(app()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    protected static DataLayer dataLayer() {
        // The data layer belongs to the TagManager singleton, and clearSingletons resets that
        // singleton after each test.
        return TagManager.getInstance(app()).getDataLayer();
    }

    protected static String text(Activity activity, int id) {
        // The result is cast to TextView, so the id must name a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
