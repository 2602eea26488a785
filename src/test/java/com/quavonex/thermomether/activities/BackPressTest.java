/*
 * Robolectric tests of what the back key does on the main screen, driven through a started
 * MainActivity and its dialogs. On the third launch the first back press shows the rating dialog.
 * Its positive button marks the app rated, records "ok" in the data layer and opens a store link;
 * its negative button only finishes. The tests also cover the banner and interstitial, the case
 * where ads are turned off, and back from the settings fragment, which must not reach the rating
 * prompt.
 */
package com.quavonex.thermomether.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quavonex.thermometer.R;
import com.quavonex.thermomether.AppTestBase;
import com.quavonex.thermomether.TermometherApp;
import com.quavonex.tools.fragments.MainActivityFragment;
import com.quavonex.tools.settings.TempPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackPressTest extends AppTestBase {

    /** Starts the main screen on the third launch, when the rating prompt is due. */
    private MainActivity startThirdLaunch() {
        app().getSharedPreferences("myprefs", 0).edit().putInt("LAUNCHES", 2).commit();
        MainActivity activity = startMain().get();
        assertEquals(3, TempPreferences.getInstance(app()).getLaunches());
        return activity;
    }

    private static void press(int button) {
        // Clicks one button of whichever dialog was shown last. Callers pass the
        // DialogInterface.BUTTON_* constants, and run(100) follows each click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        run(100);
    }

    @Test
    public void okOnVoteDialogRatesAndOpensMarket() {
        MainActivity activity = startThirdLaunch();
        activity.onBackPressed();
        // The dialog's appearance is checked through the data layer's "screenName" value, not
        // through the dialog object.
        assertEquals("voteAppDialog", dataLayer().get("screenName"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(TempPreferences.getInstance(app()).isRated());
        assertEquals("ok", dataLayer().get("label"));
        assertEquals("market", shadowOf(app()).getNextStartedActivity().getData().getScheme());
        // Once the user has rated, a later back press must finish the activity without a new
        // dialog, so the latest dialog must still be this same instance.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void okOpensWebStoreWhereNoMarketApp() {
        MainActivity activity = startThirdLaunch();
        // When only a browser can handle the Play Store web link, the positive button falls back
        // to an https link on play.google.com instead of the market scheme.
        onlyBrowserFor("https://play.google.com/store/apps/details?id=com.quavonex.thermometer");
        activity.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("play.google.com", shadowOf(app()).getNextStartedActivity().getData().getHost());
    }

    @Test
    public void noOnVoteDialogClosesApp() {
        MainActivity activity = startThirdLaunch();
        activity.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // Declining leaves the rated flag false, so the prompt is not marked as done.
        assertFalse(TempPreferences.getInstance(app()).isRated());
    }

    @Test
    public void adsFollowTheContainer() {
        MainActivity activity = startMain().get();
        TermometherApp app = TermometherApp.from(app());
        ViewGroup adContainer = (ViewGroup) activity.findViewById(R.id.adContainer);
        // The banner is the container's first child, and its unit id comes from the app object.
        assertEquals(app.getAdmobUnitId(), ((AdView) adContainer.getChildAt(0)).getAdUnitId());
        run(3100);
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitial");
        // The interstitial's unit id is compared with a fixed literal, not with the app's value
        // used for the banner.
        assertEquals("ca-app-pub-3940256099942544/1033173712", interstitial.getAdUnitId());
        // The interstitial has not loaded, so back must finish the activity directly.
        assertFalse(interstitial.isLoaded());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        MainActivity other = startMain().get();
        // A close listener built on a second, fresh activity finishes that activity, whatever
        // state the first one was left in.
        new InterstitialCloseListener(other).onAdClosed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void noAdsWhenContainerDisablesThem() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // admobEnabled is forced false on the app by reflection before the activity starts. With
        // it off, the interstitial field stays null and no banner is added.
        ReflectionHelpers.setField(TermometherApp.from(app()), "admobEnabled", false);
        MainActivity activity = startMain().get();
        run(3100);
        assertNull(ReflectionHelpers.getField(activity, "interstitial"));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adContainer)).getChildCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnSettingsReturnsToMainScreen() {
        MainActivity activity = startThirdLaunch();
        activity.findViewById(R.id.btn_settings).performClick();
        run(100);
        activity.onBackPressed();
        run(100);
        // The settings button swaps the fragment in R.id.fl. Back restores MainActivityFragment
        // and shows no rating dialog, even though this is the launch where the prompt is due.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof MainActivityFragment);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
    }
}
