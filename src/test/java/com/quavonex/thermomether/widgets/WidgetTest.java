/*
 * Robolectric tests, with native graphics, of the home-screen widgets from configuration to
 * drawing. A shadow AppWidgetManager keeps a copy of each bitmap a widget is given, so tests can
 * measure it and look at its pixels. One test drives the configuration activity and checks the
 * saved choice, the activity result and that widgets of both providers are refreshed. The other
 * tests run a provider over nine widgets and check size, content, the click target and the refresh
 * alarm.
 */
package com.quavonex.thermomether.widgets;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.AppTestBase;
import com.quavonex.thermomether.activities.MainActivity;
import com.quavonex.thermomether.activities.WidgetConfigure;
import com.quavonex.thermomether.core.WidgetConf;
import com.quavonex.tools.settings.TempPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WidgetTest.LauncherAppWidgetManager.class)
public class WidgetTest extends AppTestBase {

    /** Keeps a copy of each widget's bitmap, as the launcher gets one; the provider recycles its own. */
    @Implements(AppWidgetManager.class)
    public static class LauncherAppWidgetManager extends ShadowAppWidgetManager {
        /**
         * Static, so the copies outlive the shadow instance and can be read from the test class.
         * update() clears the map before each provider run. It is a concurrent map because the
         * test reads it while waiting for drawing to finish.
         */
        static final Map<Integer, Bitmap> shown = new ConcurrentHashMap<>();

        @Implementation
        @Override
        protected void updateAppWidget(int appWidgetId, RemoteViews views) {
            // The real update goes first so getViewFor returns the views just applied.
            super.updateAppWidget(appWidgetId, views);
            // This cast assumes each widget's root view is an ImageView. Only views that hold a
            // bitmap are recorded.
            Drawable drawable = ((ImageView) getViewFor(appWidgetId)).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                // The copy is ARGB_8888 and immutable, so its pixels stay readable after the
                // original is recycled.
                shown.put(appWidgetId, ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, false));
            }
        }
    }

    private final AppWidgetManager manager = AppWidgetManager.getInstance(app());

    @Test
    public void configurationSavesOutsideConfAndRefreshesBothKinds() {
        battery(250, BatteryManager.BATTERY_STATUS_DISCHARGING);
        int digital = shadowOf(manager).createWidget(DigitalWidgetProvider.class, R.layout.widget);
        int analogic = shadowOf(manager).createWidget(AnalogicWidgetProvider.class, R.layout.widget);
        Activity activity = Robolectric.buildActivity(WidgetConfigure.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, digital)).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the dialog's list is "Outside". Picking it and pressing OK must save the
        // widget as external.
        assertEquals("Outside", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog.getListView()).performItemClick(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        assertTrue(TempPreferences.getInstance(app()).loadWidgetConf(digital).isExternal());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent must carry the configured widget id, as widget configuration requires.
        assertEquals(digital, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // Builds "providerClass + id" for each update broadcast that carries exactly one id. Both
        // asserts then need a separate refresh for the configured digital widget and for the
        // analogic one.
        List<String> refreshed = new ArrayList<>();
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            int[] ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()) && ids.length == 1) {
                refreshed.add(intent.getComponent().getClassName() + ids[0]);
            }
        }
        assertTrue(refreshed.contains(DigitalWidgetProvider.class.getName() + digital));
        assertTrue(refreshed.contains(AnalogicWidgetProvider.class.getName() + analogic));
    }

    @Test
    public void digitalWidgetsDrawInsideAndOutsideReadings() {
        int[] ids = update(new DigitalWidgetProvider(), DigitalWidgetProvider.class);
        // ids[8] has no saved configuration, so nothing is drawn for it.
        assertFalse(LauncherAppWidgetManager.shown.containsKey(ids[8]));
        assertTrue(shadowOf(manager).getViewFor(ids[0]).hasOnClickListeners());
        // FLAG_NO_CREATE only returns a PendingIntent that already exists. Request code 1 and this
        // MainActivity intent must therefore match what the provider registered, or the result is
        // null.
        PendingIntent click = PendingIntent.getActivity(app(), 1, new Intent(app(), MainActivity.class), PendingIntent.FLAG_NO_CREATE);
        assertEquals(MainActivity.class.getName(), shadowOf(click).getSavedIntent().getComponent().getClassName());
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The refresh alarm repeats every 45 minutes.
        assertEquals(TimeUnit.MINUTES.toMillis(45), alarm.interval);
    }

    @Test
    public void analogicWidgetsDrawTheGauge() {
        // All of the drawing checks live in update().
        update(new AnalogicWidgetProvider(), AnalogicWidgetProvider.class);
    }

    /**
     * Updates four inside, four outside and an unconfigured widget together, and checks that the
     * first eight show a drawn bitmap of their size.
     */
    private int[] update(BaseWidgetProvider provider, Class<? extends BaseWidgetProvider> type) {
        battery(250, BatteryManager.BATTERY_STATUS_DISCHARGING);
        fix(45.464, 9.19);
        // Creates nine widgets of the given provider type. Only the first eight get options and a
        // configuration.
        int[] ids = shadowOf(manager).createWidgets(type, R.layout.widget, 9);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 110);
        // The expected bitmap is 110 × 180, taken from the minimum width and the maximum height.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 180);
        for (int i = 0; i < 8; i++) {
            manager.updateAppWidgetOptions(ids[i], options);
            // Odd indexes are outside widgets: 1, 3, 5 and 7 are outside, and 0, 2, 4 and 6 are
            // inside.
            TempPreferences.getInstance(app()).saveWidgetConf(WidgetConf.builder().setId(ids[i]).setExternal(i % 2 == 1).build());
        }
        // Clearing stops bitmaps left by an earlier test from counting toward the eight.
        LauncherAppWidgetManager.shown.clear();
        provider.onUpdate(app(), manager, ids);
        // Waits up to 100 × 50 ms for eight bitmaps. If one never arrives, get returns null below
        // and the test fails there.
        for (int i = 0; i < 100 && LauncherAppWidgetManager.shown.size() < 8; i++) {
            run(50);
        }
        for (int i = 0; i < 8; i++) {
            Bitmap bitmap = LauncherAppWidgetManager.shown.get(ids[i]);
            assertEquals(110, bitmap.getWidth());
            assertEquals(180, bitmap.getHeight());
            assertTrue(drawn(bitmap));
        }
        return ids;
    }

    /**
     * Returns true at the first pixel that is not 0, meaning not fully transparent black. A blank
     * bitmap is scanned to the end.
     */
    private static boolean drawn(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
