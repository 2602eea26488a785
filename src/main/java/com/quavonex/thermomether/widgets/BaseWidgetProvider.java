/*
 * Holds the update logic shared by the thermometer home-screen widgets. On each update broadcast
 * it groups the given widget ids by their saved configuration, fetches a temperature for each
 * group and asks the subclass to draw them. External widgets get weather data for the last known
 * location; the others get a reading from the phone's temperature source. Both pipelines run on
 * the io scheduler and call updateWidget with the temperature and that group's configurations. It
 * also schedules a repeating alarm that resends the update broadcast, and supplies the sizing and
 * click helpers that subclasses use.
 */
package com.quavonex.thermomether.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;

import com.quavonex.thermomether.activities.MainActivity;
import com.quavonex.thermomether.core.PhoneTemperatureDataHolder;
import com.quavonex.thermomether.core.RawReading;
import com.quavonex.thermomether.core.WidgetConf;
import com.quavonex.thermomether.core.WidgetHolder;
import com.quavonex.thermomether.location.LocationSources;
import com.quavonex.thermomether.temperature.TemperatureSource;
import com.quavonex.thermomether.weather.WeatherApi;
import com.quavonex.thermomether.weather.WeatherProvider;
import com.quavonex.tools.settings.TempPreferences;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public abstract class BaseWidgetProvider extends AppWidgetProvider {

    protected abstract void updateWidget(WidgetHolder<Float> temp, TempPreferences p, Context context, AppWidgetManager app);
    protected abstract int getWidgetType();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        final TempPreferences p = TempPreferences.getInstance(context);
        // Observable.from needs objects, so the primitive ids are boxed into an Integer array
        // first.
        Integer[] ints = new Integer[appWidgetIds.length];

        for(int i=0; i<appWidgetIds.length; i++) {
            ints[i] = appWidgetIds[i];
        }

        // Ids whose configuration loads as null are dropped, and toList gathers the rest into one
        // list, so a single weather request serves every external widget. The empty-list filter
        // skips the location and network calls when there are none, and zipWith pairs the list
        // with the first reading.
        Observable.from(ints).map(p::loadWidgetConf)
            .filter(BaseWidgetProvider::isEntryNonNull)
            .filter(WidgetConf::isExternal)
            .toList()
            .filter(BaseWidgetProvider::isNonEmpty)
            .zipWith(LocationSources.lastKnownLocation(context).flatMap(location -> buildLocationRequest(p, location)),
                    BaseWidgetProvider::buildReadingFromWeather)
            .subscribeOn(Schedulers.io())
            .subscribe(holder -> renderWidgets(p, context, appWidgetManager, holder), BaseWidgetProvider::ignoreWeatherError);

        // Inside widgets are grouped the same way and paired with the first sensor reading.
        Observable.from(ints).map(p::loadWidgetConf)
                .filter(BaseWidgetProvider::isEntryPresent)
                .filter(BaseWidgetProvider::isEntryInside)
                .toList()
                .filter(BaseWidgetProvider::hasEntries)
                .zipWith(TemperatureSource.create(context, true), BaseWidgetProvider::buildReadingFromSensor)
                .subscribeOn(Schedulers.io())
                .subscribe(holder -> renderWidgetsInternal(p, context, appWidgetManager, holder), BaseWidgetProvider::ignoreSensorError);

        // The alarm rebroadcasts ACTION_APPWIDGET_UPDATE to this same subclass with the same ids,
        // so onUpdate runs again every 45 minutes, starting 45 minutes from now; ELAPSED_REALTIME
        // does not wake a sleeping device. The request code from getWidgetType keeps each
        // subclass's alarm separate, and FLAG_UPDATE_CURRENT refreshes the id extra on an existing
        // pending intent.
        Intent alarmIntent = new Intent(context, this.getClass());
        alarmIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        alarmIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        ((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + TimeUnit.MILLISECONDS.convert(45, TimeUnit.MINUTES),
                TimeUnit.MILLISECONDS.convert(45, TimeUnit.MINUTES),
                PendingIntent.getBroadcast(context, getWidgetType(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
    static Boolean isEntryNonNull(WidgetConf conf) { return conf != null; }
    static Boolean isEntryPresent(WidgetConf conf) { return conf != null; }
    private static Boolean hasEntries(List l) { return l.size() > 0; }
    private static Boolean isNonEmpty(List l) { return l.size() > 0; }
    /**
     * Callers filter out null configurations before this runs.
     */
    private static Boolean isEntryInside(WidgetConf conf) { return !conf.isExternal(); }

    private static WidgetHolder buildReadingFromSensor(List l, PhoneTemperatureDataHolder data) {
        return WidgetHolder.builder()
                .setWidgetConfs(l)
                .setTempC(data.getAdjustedTemp())
                .build();
    }

    private static WidgetHolder buildReadingFromWeather(List l, RawReading reading) {
        return WidgetHolder.builder()
                .setWidgetConfs(l)
                .setTempC(reading.getTemp())
                .build();
    }

    /**
     * Uses the latitude and longitude of the last known fix and picks the weather provider by a
     * preference flag; the RawReading it emits supplies the holder's temperature.
     */
    private static Observable<RawReading> buildLocationRequest(TempPreferences preferences, Location location) {
        return WeatherApi.builder().latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .appName("com.example.thermometer")
                .provider(preferences.isYahooProvider() ? WeatherProvider.YAHOO : WeatherProvider.OPENSTREETMAP)
                .build()
                .observeWeather();
    }

    /**
     * Runs on the io scheduler thread that delivered the reading, not the main thread.
     */
    final void renderWidgets(TempPreferences p, Context context, AppWidgetManager appWidgetManager, WidgetHolder<Float> holder) {
        updateWidget(holder, p, context, appWidgetManager);
    }

    private void renderWidgetsInternal(TempPreferences p, Context context, AppWidgetManager appWidgetManager, WidgetHolder<Float> holder) {
        updateWidget(holder, p, context, appWidgetManager);
    }

    private static void ignoreWeatherError(Throwable error) {
        // Errors are ignored.
    }

    private static void ignoreSensorError(Throwable error) {
        // Errors are ignored.
    }

    /**
     * Maps widget cells to pixels as 70 * cells - 30 dip: 1 gives 40 dip, 2 gives 110 dip
     * and 4 gives 250 dip.
     */
    protected float cellsToPx(Context context, int cells) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                70 * cells - 30,
                r.getDisplayMetrics()
        );
        return px;
    }

    /**
     * Launcher-reported sizes exist only from Jelly Bean on; below that, r keeps the caller's
     * fallback. Width uses the minimum and height the maximum, each converted from dip to px, so
     * 100 dip at density 2.0 gives 200 px.
     */
    protected void loadWidgetSize(int id, AppWidgetManager appWidgetManager, Context context, Rect r) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Bundle c = appWidgetManager.getAppWidgetOptions(id);
            int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, c.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH), context.getResources().getDisplayMetrics());
            int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, c.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT), context.getResources().getDisplayMetrics());
            r.set(0, 0, minWidth, maxHeight);
        }
    }

    /**
     * Request code 1 with FLAG_UPDATE_CURRENT yields the same pending intent for every widget, and
     * it opens the main activity.
     */
    protected PendingIntent createClickIntent(Context context) {
        Intent clickIntent = new Intent(context, MainActivity.class);
        return PendingIntent.getActivity(context, 1, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
