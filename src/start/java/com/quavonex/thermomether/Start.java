/*
 * Runs the real app under Robolectric for a person to inspect, and asserts nothing. Battery and
 * location are seeded before MainActivity exists, so they are already in place when the screen
 * starts listening. After launch it alternates looper steps with real sleeps so that readings and
 * network answers can settle. Only then are the views read and drawn.
 */
package com.quavonex.thermomether;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as the phone does: the Application, then MainActivity through
 * its launcher intent. This class plays the device: a sticky battery broadcast (-Dbattery, °C) and
 * a location fix (-Dlat, -Dlon); -Dsource=outside presses the indoor/outdoor switch. Unless
 * -Dthermometer.weatherUrl is given, the stub servers start on a free local port. It prints what
 * the main screen shows and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTestBase {

    @Test
    public void run() throws Exception {
        // The battery extra is in tenths of °C, so the °C property is multiplied by 10 and
        // rounded. For example, the default 31.0 becomes 310.
        battery(Math.round(Float.parseFloat(System.getProperty("battery", "31.0")) * 10),
                BatteryManager.BATTERY_STATUS_DISCHARGING);
        fix(Double.parseDouble(System.getProperty("lat", "45.464")), Double.parseDouble(System.getProperty("lon", "9.19")));

        // Drains the main looper first, so the Application's posted start-up work runs before the
        // activity is built, as it would on a device.
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // run(3000) means 60 rounds of a 50 ms looper step plus a 50 ms sleep, giving background
        // readings and HTTP answers time to post back.
        run(3000);
        // Any other value, or no value, leaves the source the app started with.
        if ("outside".equals(System.getProperty("source"))) {
            activity.findViewById(R.id.btn_switch).performClick();
            run(3000);
        }

        View minus = activity.findViewById(R.id.tv_minussign);
        // The minus sign is a separate view, shown only for negative values. The output joins it
        // with the integer part, the decimal part (which carries its own comma), the unit and the
        // position. With the defaults on the indoor source this prints "27,9 °C Indoor".
        System.out.println("Main screen: " + (minus.getVisibility() == View.VISIBLE ? "-" : "")
                + text(activity, R.id.tv_tempfloor) + text(activity, R.id.tv_tempdecimal) + " "
                + text(activity, R.id.tv_tempunit) + " " + text(activity, R.id.tv_tempposition));

        View root = activity.getWindow().getDecorView();
        int width = app().getResources().getDisplayMetrics().widthPixels;
        int height = app().getResources().getDisplayMetrics().heightPixels;
        // Measures and lays out the decor view at exactly the display's pixel size before drawing,
        // so the bitmap matches the screen. The xhdpi 360x640 dp qualifier makes that 720x1280
        // pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws. PNG is lossless, so
        // the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
