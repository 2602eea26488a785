package com.quavonex.thermomether;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.activities.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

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
public class Start {

    @BeforeClass
    public static void servers() throws Exception {
        if (System.getProperty("thermometer.weatherUrl") == null) {
            HttpServer server = StubServer.start(0, Paths.get("stubs/server/version_check.json"));
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("thermometer.weatherUrl", url);
            System.setProperty("thermometer.updateUrl", url + "/apps-stuff/version_check.json");
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, Math.round(Float.parseFloat(System.getProperty("battery", "31.0")) * 10))
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(System.getProperty("lat", "45.464")));
        fix.setLongitude(Double.parseDouble(System.getProperty("lon", "9.19")));
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        runLooper(3);
        if ("outside".equals(System.getProperty("source"))) {
            activity.findViewById(R.id.btn_switch).performClick();
            runLooper(3);
        }

        View minus = activity.findViewById(R.id.tv_minussign);
        System.out.println("Main screen: " + (minus.getVisibility() == View.VISIBLE ? "-" : "")
                + text(activity, R.id.tv_tempfloor) + text(activity, R.id.tv_tempdecimal) + " "
                + text(activity, R.id.tv_tempunit) + " " + text(activity, R.id.tv_tempposition));

        View root = activity.getWindow().getDecorView();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper for about that many seconds, letting background work post back. */
    private static void runLooper(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }
}
