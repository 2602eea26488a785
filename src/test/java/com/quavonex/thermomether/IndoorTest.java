/*
 * Checks the indoor reading. It covers how a battery temperature and the charging status become
 * the displayed value in °C or °F, and that an ambient sensor reading is used. It checks that the
 * keep-screen-on flag, the battery receiver and the sensor listener exist only while the screen is
 * resumed. It also checks that the indoor/outdoor switch stores its choice and animates without
 * errors, even when settings interrupt it.
 */
package com.quavonex.thermomether;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.activities.MainActivity;
import com.quavonex.thermomether.core.Location2;
import com.quavonex.tools.settings.TempPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndoorTest extends AppTestBase {

    @Test
    public void batteryReadingIsAdjustedAndShownInCelsius() {
        // 310 means 31.0 °C in tenths. It is sent before start, so the sticky intent is already
        // there when the screen registers its receiver.
        battery(310, BatteryManager.BATTERY_STATUS_DISCHARGING);
        MainActivity activity = startMain().get();
        run(1500);
        // LOW from the battery, one step up to MEDIUM when not charging: 31 - 3.1 = 27.9
        assertEquals("27", text(activity, R.id.tv_tempfloor));
        // The decimal view carries its own comma, so 27.9 splits into "27" and ",9".
        assertEquals(",9", text(activity, R.id.tv_tempdecimal));
        assertEquals("°C", text(activity, R.id.tv_tempunit));
        assertEquals("Indoor", text(activity, R.id.tv_tempposition));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_minussign).getVisibility());
        assertTrue(((ImageView) activity.findViewById(R.id.iv_cappucciotermometro)).getMinimumHeight() > 0);
    }

    @Test
    public void negativeChargingReadingIsShownInFahrenheit() {
        // Set before the activity starts, so the very first value is already shown in Fahrenheit.
        TempPreferences.getInstance(app()).setFahrenheit();
        // charging keeps LOW: -35 + 4.083 = -30.917 °C = -23.65 °F
        battery(-350, BatteryManager.BATTERY_STATUS_CHARGING);
        MainActivity activity = startMain().get();
        run(1500);
        // The integer view shows the absolute value, with the sign in the separate minus view. The
        // decimal is truncated: -23.65 °F gives "23" and ",6", not ",7".
        assertEquals("23", text(activity, R.id.tv_tempfloor));
        assertEquals(",6", text(activity, R.id.tv_tempdecimal));
        assertEquals("°F", text(activity, R.id.tv_tempunit));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_minussign).getVisibility());
    }

    @Test
    public void ambientSensorGivesMediumReading() throws Exception {
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        // Registering an ambient temperature sensor before start makes the screen listen to it
        // too; screenStaysOn… counts that listener.
        Sensor ambient = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        shadowOf(sensors).addSensor(ambient);
        battery(300, BatteryManager.BATTERY_STATUS_DISCHARGING);
        MainActivity activity = startMain().get();
        run(300);
        // The sensor gives 20 °C. The 30.0 °C broadcast was already consumed at start, so this
        // reading still needs a later battery status.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(ambient, new float[]{20f}).build());
        // each reading waits for its own battery status, which comes at most once a second
        Thread.sleep(1100);
        // This broadcast supplies the status that the sensor reading waits for. The expected 19.0
        // comes from the sensor's 20 °C, not from this 31.0.
        battery(310, BatteryManager.BATTERY_STATUS_DISCHARGING);
        run(1500);
        // MEDIUM, one step up to HIGH when not charging: 20 - 1 = 19.0
        assertEquals("19", text(activity, R.id.tv_tempfloor));
        assertEquals(",0", text(activity, R.id.tv_tempdecimal));
    }

    @Test
    public void screenStaysOnAndListenersRegisteredOnlyWhileResumed() {
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE));
        ActivityController<MainActivity> controller = startMain();
        int flags = controller.get().getWindow().getAttributes().flags;
        // While resumed, keep-screen-on is set and exactly one battery receiver and one sensor
        // listener are registered.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(1, shadowOf(app()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // After pause all three are gone, so nothing keeps reading the battery or the sensor in
        // the background.
        controller.pause();
        flags = controller.get().getWindow().getAttributes().flags;
        assertFalse((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(0, shadowOf(app()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void switchTogglesSavesAndAnimatesToStoredValue() {
        // With a 30.0 °C battery that is not charging, the indoor value works out as 30 - 3.0 =
        // 27.0. That is the "27" expected after switching back.
        battery(300, BatteryManager.BATTERY_STATUS_DISCHARGING);
        MainActivity activity = startMain().get();
        run(1500);
        activity.findViewById(R.id.btn_switch).performClick();
        run(1500);
        // no location fix yet: the outdoor value is still 0
        assertEquals("Outdoor", text(activity, R.id.tv_tempposition));
        assertEquals("0", text(activity, R.id.tv_tempfloor));
        // The switch stores the chosen source in TempPreferences as well as changing the display.
        assertEquals(Location2.OUTSIDE, TempPreferences.getInstance(app()).getDefaultTempSource());
        activity.findViewById(R.id.btn_switch).performClick();
        run(1500);
        assertEquals("Indoor", text(activity, R.id.tv_tempposition));
        assertEquals("27", text(activity, R.id.tv_tempfloor));
        // settings replace the screen while the switch's animation still runs
        activity.findViewById(R.id.btn_switch).performClick();
        run(100);
        // Pressed only 100 ms into the switch's animation, so the fragment is replaced while the
        // animator still targets the old views.
        activity.findViewById(R.id.btn_settings).performClick();
        run(1500);
        // An empty PropertyValuesHolder log shows the animation logged nothing after its views
        // left the screen.
        assertTrue(ShadowLog.getLogsForTag("PropertyValuesHolder").isEmpty());
    }
}
