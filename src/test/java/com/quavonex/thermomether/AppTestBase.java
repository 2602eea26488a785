package com.quavonex.thermomether;

import android.os.Looper;

import com.google.android.gms.tagmanager.TagManager;
import com.quavonex.thermomether.activities.MainActivity;
import com.quavonex.tools.settings.TempPreferences;
import com.quavonex.versioncheck.VersionChecker;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Clears the app's process-wide singletons after each test, as a new process would. */
public abstract class AppTestBase {

    @After
    public void clearSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{TempPreferences.class, VersionChecker.class, TagManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    protected static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
