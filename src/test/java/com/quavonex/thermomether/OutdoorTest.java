/*
 * Checks outdoor mode against the stub weather server. A location fix must turn into the server's
 * temperature for the stored provider and unit. A refused request must show the download-error
 * dialog, whose OK retries and brings up a new one. With every location provider off, an
 * enable-location dialog must appear, and its OK must open the system location settings.
 */
package com.quavonex.thermomether;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.activities.MainActivity;
import com.quavonex.thermomether.core.Location2;
import com.quavonex.thermomether.utils.TemperatureConverter;
import com.quavonex.tools.settings.TempPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OutdoorTest extends AppTestBase {

    @Test
    public void outsideShowsServerTemperatureForFixInProviderAndUnit() {
        // Both choices are stored before start, so the request and the display use them.
        TempPreferences.getInstance(app()).setFahrenheit();
        TempPreferences.getInstance(app()).setOpenStreetMapProvider();
        fix(45.464, 9.19);
        MainActivity activity = startMain().get();
        activity.findViewById(R.id.btn_switch).performClick();
        run(2000);
        // The expected value comes from the same StubServer.temperature function the server
        // answers with, converted by the app's own converter. The int cast truncates toward zero,
        // matching the integer view.
        float fahrenheit = TemperatureConverter.celsiusToFahrenheit((float) StubServer.temperature(45.464, 9.19, "openstreetmap"));
        assertEquals("Outdoor", text(activity, R.id.tv_tempposition));
        assertEquals(Integer.toString((int) fahrenheit), text(activity, R.id.tv_tempfloor));
        assertEquals("°F", text(activity, R.id.tv_tempunit));
    }

    @Test
    public void weatherFailureShowsDownloadErrorAndRetryAsksAgain() {
        // Outdoor is the stored source, so the fetch starts on launch without pressing the switch.
        TempPreferences.getInstance(app()).setDefaultTempSource(Location2.OUTSIDE);
        fix(95, 9.19); // out of range: the server refuses
        startMain();
        run(1500);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.errordownloadingweatherinformations), message(dialog));
        // OK is the retry: it must send a new request that fails again and shows a second,
        // distinct dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(1500);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertEquals(app().getString(R.string.errordownloadingweatherinformations), message(again));
    }

    @Test
    public void locationOffShowsEnableLocationDialogWhoseOkOpensSettings() {
        TempPreferences.getInstance(app()).setDefaultTempSource(Location2.OUTSIDE);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Every provider is switched off, not only GPS, so no source of position remains.
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        startMain();
        // No further run is needed, because the dialog is already showing when startMain returns.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.builder_enable_gps_message), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        // getNextStartedActivity takes the intent that the OK button started, and only its action
        // is compared.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the AlertDialog's built-in message TextView.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
