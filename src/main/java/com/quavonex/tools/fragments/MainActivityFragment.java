/*
 * Shows either the phone's indoor temperature or the outdoor weather for the current location, as
 * a digital reading and an analog gauge, and a button switches between the two. onResume() reads
 * the unit and source from TempPreferences and subscribes to a sensor stream and a
 * location-to-weather stream. Each reading is stored, and if it belongs to the shown source it is
 * animated in through setNewTempC(), which redraws both displays and moves the text beside the
 * gauge level. onPause() drops the subscriptions, so updates only arrive between onResume() and
 * onPause().
 */
package com.quavonex.tools.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tagmanager.TagManager;
import com.nineoldandroids.animation.ObjectAnimator;
import com.quavonex.thermometer.R;
import com.quavonex.thermomether.TermometherApp;
import com.quavonex.thermomether.activities.WidgetConfigure;
import com.quavonex.thermomether.core.Location2;
import com.quavonex.thermomether.core.PhoneTemperatureDataHolder;
import com.quavonex.thermomether.core.RawReading;
import com.quavonex.thermomether.core.TemperatureUnit;
import com.quavonex.thermomether.core.analytics.UserEvent;
import com.quavonex.thermomether.core.errors.TrackerException;
import com.quavonex.thermomether.core.errors.TrackerStateException;
import com.quavonex.thermomether.location.LocationSources;
import com.quavonex.thermomether.temperature.TemperatureSource;
import com.quavonex.thermomether.weather.WeatherApi;
import com.quavonex.thermomether.weather.WeatherProvider;
import com.quavonex.thermomether.settings.UnitsSettingsFragment;
import com.quavonex.thermomether.utils.AnalogicViewHolder;
import com.quavonex.thermomether.utils.DigitalViewHolder;
import com.quavonex.thermomether.view.Pallini;
import com.quavonex.tools.settings.TempPreferences;
import com.trello.rxlifecycle.components.support.RxFragment;

import proguard.annotation.KeepName;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class MainActivityFragment extends RxFragment {

    @Bind(R.id.adContainer) FrameLayout adContainer;
    @Bind(R.id.texttempcontainer) ViewGroup textTempContainer;
    @Bind(R.id.analogictermcontainer) ViewGroup analogicTempContainer;
    @Bind(R.id.scalagradi) Pallini ivScalaGradi;

    /**
     * Holds the last weather failure that has not been shown yet; showErrorDialog() clears it once
     * a dialog for it is up.
     */
    private Throwable error = null;
    /**
     * Defaults only until onResume() reads the stored unit and source.
     */
    private TemperatureUnit tempUnit = TemperatureUnit.CELSIUS;
    private Location2 tempSource = Location2.INSIDE;
    private TempPreferences preferences;

    /**
     * Replaced on every onResume(); the weather subscription and the retry button add to whichever
     * container is current.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The value currently drawn; the animator moves it frame by frame through setNewTempC().
     */
    private float tempC;

    private DigitalViewHolder digitalHolder = new DigitalViewHolder();
    private AnalogicViewHolder analogicHolder = new AnalogicViewHolder();
    /**
     * The latest reading for each source, kept while the other source is shown so that a switch
     * can animate straight to it; 0 until the first reading arrives.
     */
    private float indoorTempC = 0;
    private float outdoorTempC = 0;

    /**
     * Reused for both visible-rect lookups in updateViews(), which runs on every animation frame.
     */
    private Rect scaleRect = new Rect();

    /** The last animation started, cancelled with the views it draws into. */
    private ObjectAnimator animator;

    // Inflates the layout and binds the view holders.
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, rootView);
        digitalHolder.bindViews(rootView);
        analogicHolder.bindViews(rootView);
        return rootView;
    }

    // Shows the ad once the last known location has been looked up.
    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TermometherApp app = TermometherApp.from(getActivity());
        // With ads enabled, a failed location lookup becomes a null location through
        // nullLocation(), so the banner is still added; bindToLifecycle() ends the subscription
        // with the fragment's lifecycle.
        if(app.isAdmobEnabled()) {
            LocationSources.lastKnownLocation(view.getContext())
                    .onErrorReturn(MainActivityFragment::nullLocation)
                    .compose(bindToLifecycle())
                    .subscribe(location -> showAdView(view, location));
        }
    }

    private static Location nullLocation(Throwable throwable) {
        return null;
    }

    private void showAdView(final View view, final Location location) {
        Timber.d("showing adview %s");
        AdView adView = new AdView(view.getContext());
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest.Builder builder = new AdRequest.Builder();

        adView.setAdUnitId(TermometherApp.from(getActivity()).getAdmobUnitId());
        adView.loadAd(builder.build());

        adContainer.addView(adView);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Home-screen widgets are refreshed each time the fragment attaches to an activity.
        WidgetConfigure.updateWidgets(context);
    }

    // Stops the animation and unbinds the views when the view is torn down.
    @Override public void onDestroyView() {
        super.onDestroyView();
        if (animator != null) animator.cancel();
        ButterKnife.unbind(this);
        digitalHolder.unbindViews();
        analogicHolder.unbindViews();
    }

    // Reloads the preferences and subscribes to the temperature sources.
    @Override public void onResume() {
        super.onResume();

        // Must run before subscribeToLocation(), because buildTempRequest() reads the weather
        // provider from these preferences.
        preferences = TempPreferences.getInstance(getActivity());

        if(preferences.isFahrenheit()) {
            tempUnit = TemperatureUnit.FAHRENHEIT;
        } else {
            tempUnit = TemperatureUnit.CELSIUS;
        }

        tempSource = preferences.getDefaultTempSource();
        // A new container each time, because onPause() drops the previous one.
        subscriptions = new CompositeSubscription();

        subscribeToLocation();
        // Sensor readings arrive on the main thread and go to setIndoorTemp(); the subscription is
        // also held in the container so onPause() ends it.
        subscriptions.add(TemperatureSource.create(getActivity(), false)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTempReading));

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Shows 0 at once; the posted resetTemp() draws 0 again on a later UI-thread pass, after
        // pending layout, so updateViews() measures real view sizes.
        setNewTempC(0);
        textTempContainer.post(this::resetTemp);
    }

    private void onTempReading(PhoneTemperatureDataHolder reading) {
        Timber.d("setNewTempC: %s", reading);
        Timber.d("curTempSource: %s", tempSource);
        setIndoorTemp(reading.getAdjustedTemp());
    }

    final void resetTemp() {
        setNewTempC(0);
    }

    private void subscribeToLocation() {
        // Each location fix becomes a weather request via flatMap; the work runs on the io
        // scheduler, and results and errors come back on the main thread.
        subscriptions.add(LocationSources.currentLocation(getActivity())
                .flatMap(this::buildTempRequest)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWeatherReading, this::handleError));
    }

    private Observable<RawReading> buildTempRequest(Location location) {
        return WeatherApi.builder()
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .appName("com.example.thermometer")
                .provider(preferences.isYahooProvider() ? WeatherProvider.YAHOO : WeatherProvider.OPENSTREETMAP)
                .build().observeWeather();
    }

    private void onWeatherReading(RawReading reading) {
        Timber.d("BAU %s", reading);
        Timber.d("curTempSource: %s", tempSource);
        setOutdoorTemp(reading.getTemp());
    }

    /**
     * With the outside source shown, the dialog appears now; with the inside source shown, the
     * error waits in the field until the user switches outside.
     */
    private void handleError(Throwable throwable) {
        error = throwable;

        if(!tempSource.isInside()) {
            showErrorDialog();
        }
    }

    /**
     * Returns true only when a dialog was shown; for a null error or any other exception type it
     * returns false and leaves the error in place. TrackerStateException is tested first, so an
     * error of both types gets the location-settings message.
     */
    private boolean showErrorDialog() {
        boolean shown = true;
        Timber.d("ASD %s", error);
        if(error instanceof TrackerStateException) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.ooops)
                    .setMessage(R.string.builder_enable_gps_message)
                    .setPositiveButton(android.R.string.ok, (di, i) -> openLocationSettings(di, i))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            // Cleared so that the next switch to outside does not show the same error again.
            error = null;
        } else if(error instanceof TrackerException) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.ooops)
                    .setMessage(R.string.errordownloadingweatherinformations)
                    .setPositiveButton(R.string.retry, (di, i) -> retryLoad(di, i))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            error = null;
        } else {
            shown = false;
        }

        return shown;
    }

    private void openLocationSettings(final DialogInterface dialogInterface, final int i) {
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }

    /**
     * Subscribes again into the current container, so the retried stream also ends at the next
     * onPause().
     */
    private void retryLoad(final DialogInterface dialogInterface, final int i) {
        subscribeToLocation();
    }

    // Drops the subscriptions and lets the screen turn off again.
    @Override public void onPause() {
        super.onPause();
        subscriptions.unsubscribe();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Logs a click event to the Tag Manager data layer, then replaces the fragment in the
     * container identified by getId() with the units settings screen. The back stack entry lets
     * Back return here, and the next onResume() picks up any changed unit.
     */
    @OnClick(R.id.btn_settings) public void onSettings() {
        TagManager.getInstance(getActivity()).getDataLayer().pushEvent("userEvent", UserEvent.builder()
                .setCategory(UserEvent.ACTION_CLICK)
                .setTarget("btn")
                .setLabel("settings")
                .build()
                .buildEventParams());

        getFragmentManager().beginTransaction()
                .replace(getId(), new UnitsSettingsFragment())
                .addToBackStack("pref")
                .commit();
    }

    @OnClick(R.id.btn_switch) public void onClickSwitchIndoorOutDoor() {
        TagManager.getInstance(getActivity()).getDataLayer().pushEvent("userEvent", UserEvent.builder()
                .setCategory(UserEvent.ACTION_CLICK)
                .setTarget("btn")
                .setLabel("switch-indoor-outdoor")
                .build()
                .buildEventParams());

        tempSource = tempSource.toggle();
        // Saved so the next preference reload in onResume() keeps the chosen source.
        preferences.setDefaultTempSource(tempSource);

        // When switching outside with a pending weather error, the dialog is shown instead of
        // animating, and the displayed value stays where it was.
        if (tempSource.isInside()) {
            animateTemp(indoorTempC);
        } else {
            if (!showErrorDialog()) {
                animateTemp(outdoorTempC);
            }
        }
	}

    private void animateTemp(float temp) {
        // Starts from the value on screen, so a switch during a running animation continues from
        // where it is; the running one stops there.
        if (animator != null) animator.cancel();
        // The property name "newTempC" makes the animator call setNewTempC() by name on each
        // frame, which is why that method keeps its name. Example: going from 0 to 22.5, the value
        // eases from 0 to 22.5 over 700 ms after a 300 ms pause.
        animator = ObjectAnimator.ofFloat(this, "newTempC", tempC, temp);
        animator.setDuration(700);
        animator.setStartDelay(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public void setIndoorTemp(float tempC) {
        indoorTempC = tempC;

        // The reading is stored either way, but it is drawn only while the inside source is shown.
        if (tempSource.equals(Location2.INSIDE)) {
            animateTemp(indoorTempC);
        }
    }

    public void setOutdoorTemp(float tempC) {
        outdoorTempC = tempC;

        if (tempSource.equals(Location2.OUTSIDE)) {
            animateTemp(tempC);
        }
    }

    @KeepName
    public void setNewTempC(float tempC) {
        this.tempC = tempC;
        updateViews();
    }

    private void updateViews() {
        digitalHolder.updateDisplay(tempC, tempUnit, tempSource);

        // The analog holder returns the indicator's level, which is used below as a fraction of
        // the gauge height, with 0 at the bottom and 1 at the top.
        final float percentage = analogicHolder.updateIndicator(tempC, tempUnit, tempSource);

        ivScalaGradi.getGlobalVisibleRect(scaleRect);
        final int scaleTop = scaleRect.top;
        final int scalaGradiHeight = scaleRect.height();

        analogicTempContainer.getGlobalVisibleRect(scaleRect);
        final int scaleDiff = scaleTop - scaleRect.top;
        // The cast requires the text container's parent to be a LinearLayout.
        final LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) textTempContainer.getLayoutParams();

        // Centres the text on the indicator level and clamps it between 0 and the gauge bottom.
        // Example: a gauge 400 px tall, fraction 0.25, text 60 px tall and offset 20 give 400 ×
        // 0.75 − 30 + 20 = 290, within 0..390. A fraction of 0 gives 390, the upper bound, and 1.1
        // gives −50, which is clamped to 0.
        layoutParams.topMargin = Math.max(0, Math.min(
                (int) (scalaGradiHeight * (1.0f - percentage)
                        - (textTempContainer.getHeight() / 2)
                        + scaleDiff),
                scalaGradiHeight - (textTempContainer.getHeight() / 2)
                        + scaleDiff));
    }
}
