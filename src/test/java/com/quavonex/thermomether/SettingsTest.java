/*
 * Tests the settings screen opened from the main screen: the version and stored choices it shows,
 * and that unit and provider changes are saved. Those changes must refresh both widget providers
 * and reach the main screen or the next weather request. It also checks that each link opens its
 * dialog or page and pushes a click event to the data layer.
 */
package com.quavonex.thermomether;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;

import com.quavonex.thermometer.R;
import com.quavonex.thermomether.activities.MainActivity;
import com.quavonex.thermomether.settings.UnitsSettingsFragment;
import com.quavonex.thermomether.widgets.AnalogicWidgetProvider;
import com.quavonex.thermomether.widgets.DigitalWidgetProvider;
import com.quavonex.tools.settings.TempPreferences;
import com.quavonex.xpromo.XpromoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {
    private MainActivity activity;
    private UnitsSettingsFragment settings;

    /**
     * Runs before every test, so each test starts with settings opened over the main screen. The
     * back-stack entry is "pref" and R.id.fl holds the settings fragment.
     */
    @Before
    public void openSettings() {
        activity = startMain().get();
        activity.findViewById(R.id.btn_settings).performClick();
        run(100);
        settings = (UnitsSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    @Test
    public void showsVersionAndStoredChoices() {
        assertEquals("pref", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        assertEquals("Version: 1.0.6", settings.findPreference("app_version").getSummary());
        ListPreference units = (ListPreference) settings.findPreference("_units");
        assertEquals("Celsius", units.getSummary());
        assertEquals("Celsius", units.getValue());
        assertEquals("Yahoo", settings.findPreference("_extproviders").getSummary());
        assertEquals("settings", dataLayer().get("screenName"));
    }

    @Test
    public void unitChoiceIsSavedRefreshesWidgetsAndShowsOnMainScreen() {
        Preference units = settings.findPreference("_units");
        // The stored unit is first set to the other value, so choosing Celsius must actually
        // change it.
        TempPreferences.getInstance(app()).setFahrenheit();
        choose(units, "Celsius");
        assertTrue(TempPreferences.getInstance(app()).isCelsius());
        choose(units, "Fahrenheit");
        assertTrue(TempPreferences.getInstance(app()).isFahrenheit());
        assertEquals("Fahrenheit", units.getSummary());
        List<String> refreshed = new ArrayList<>();
        // Collects the class name of every ACTION_APPWIDGET_UPDATE broadcast the app sent. Both
        // widget providers must appear, in any order.
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
                refreshed.add(intent.getComponent().getClassName());
            }
        }
        assertTrue(refreshed.contains(DigitalWidgetProvider.class.getName()));
        assertTrue(refreshed.contains(AnalogicWidgetProvider.class.getName()));
        // Back pops the "pref" entry and returns to the main screen, which must now show the new
        // unit.
        activity.onBackPressed();
        run(300);
        assertEquals("°F", text(activity, R.id.tv_tempunit));
    }

    @Test
    public void providerChoiceIsSavedAndSentWithTheNextRequest() {
        Preference providers = settings.findPreference("_extproviders");
        TempPreferences.getInstance(app()).setOpenStreetMapProvider();
        choose(providers, "Yahoo");
        assertTrue(TempPreferences.getInstance(app()).isYahooProvider());
        choose(providers, "OpenStreetMap");
        assertFalse(TempPreferences.getInstance(app()).isYahooProvider());
        assertEquals("OpenStreetMap", providers.getSummary());
        // The fix is set before going back, so the outdoor request after the switch carries these
        // coordinates.
        fix(10, 20);
        activity.onBackPressed();
        run(1500);
        activity.findViewById(R.id.btn_switch).performClick();
        run(1500);
        // The stub's answer depends on the coordinates and the provider, so a match with
        // "openstreetmap" shows the stored provider went with the request.
        assertEquals(Integer.toString((int) StubServer.temperature(10, 20, "openstreetmap")), text(activity, R.id.tv_tempfloor));
    }

    @Test
    public void linksOpenTheirDialogsAndPages() {
        // Each link click also pushes a userEvent with category "click", target "pref" and its own
        // label.
        click("gotootherapps");
        assertTrue(settings.getFragmentManager().findFragmentByTag("xpromo") instanceof XpromoDialog);
        assertEquals("Xpromo", dataLayer().get("label"));
        assertEquals("pref", dataLayer().get("eventTarget"));
        assertEquals("click", dataLayer().get("eventCategory"));

        click("rechoutsupport");
        AlertDialog support = (AlertDialog) ShadowDialog.getLatestDialog();
        // OK on the support dialog starts the mail intent, which is then inspected for action,
        // mailto data and subject.
        support.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        Intent mail = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:support@mail.example"), mail.getData());
        assertEquals("Thermometer Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("ReachSupport", dataLayer().get("label"));

        click("googleplus");
        assertEquals("plus.google.com", shadowOf(app()).getNextStartedActivity().getData().getHost());
        assertEquals("Google+", dataLayer().get("label"));

        click("facebook");
        // With nothing registered and activity checking off, Robolectric lets the fb: intent
        // start, so that intent is the one recorded.
        assertEquals("fb", shadowOf(app()).getNextStartedActivity().getData().getScheme());
        assertEquals("Facebook", dataLayer().get("label"));
        // no app takes fb:// -> the page opens in a browser
        onlyBrowserFor("https://www.facebook.com/examplepage");
        // Now starting fb: throws, and the app falls back to the https page, which the added
        // ResolveInfo accepts.
        click("facebook");
        assertEquals("www.facebook.com", shadowOf(app()).getNextStartedActivity().getData().getHost());
    }

    /** What the list does when the user picks an entry. */
    private static void choose(Preference preference, String value) {
        // Calls the change listener directly, bypassing the list dialog. Nothing here applies the
        // returned boolean, so the stored value and summary change only if the listener sets them
        // itself.
        preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    private void click(String key) {
        Preference preference = settings.findPreference(key);
        // Invokes the click listener directly, then runs 100 ms so that shown dialogs and started
        // activities are recorded.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        run(100);
    }
}
