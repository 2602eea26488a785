/*
 * Keeps the app's user settings in shared preferences: the temperature unit, the default indoor or
 * outdoor source, the weather provider, and per-widget configurations stored as JSON. One lazily
 * created instance serves every caller. The preferences field it reads and writes comes from the
 * base class and is set up by initPreferences().
 */
package com.quavonex.tools.settings;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavonex.thermomether.core.Location2;
import com.quavonex.thermomether.core.TemperatureUnit;
import com.quavonex.thermomether.core.WidgetConf;
import com.quavonex.thermomether.utils.RatingTracker;

import timber.log.Timber;

public class TempPreferences  extends RatingTracker{
    private static TempPreferences instance = null;

    private TempPreferences() {
    }

    /**
     * Only the first call's context is passed to initPreferences(); contexts from later calls are
     * ignored.
     */
    public static TempPreferences getInstance(final Context ctx) {
        if (null == instance) {
            instance = new TempPreferences();
            instance.initPreferences(ctx);
        }

        return instance;
    }

    public boolean isCelsius() {
        // A missing key counts as celsius; a stored string other than the two unit names makes
        // both checks false.
        return TextUtils.equals("celsius", preferences.getString("TEMPTYPE", "celsius"));
    }

    public boolean isFahrenheit() {
        return TextUtils.equals("fahrenheit", preferences.getString("TEMPTYPE", "celsius"));
    }

    public void setCelsius() {
        preferences.edit().putString("TEMPTYPE", "celsius").apply();
    }

    public void setFahrenheit() {
        preferences.edit().putString("TEMPTYPE", "fahrenheit").apply();
    }

    public void setDefaultTempSource(Location2 source) {
        // Written synchronously with commit(), unlike the unit and provider setters, which use
        // apply().
        preferences.edit().putString("DFTTEMPSOURCE", source.name()).commit();
    }

    public Location2 getDefaultTempSource() {
        // valueOf() throws IllegalArgumentException if the stored string is not the name of a
        // Location2 constant.
        return Location2
                .valueOf(preferences.getString("DFTTEMPSOURCE", Location2.INSIDE.name()));
    }

    public boolean isYahooProvider() {
        // Yahoo when unset; any other stored value makes the fragment choose OPENSTREETMAP.
        return TextUtils.equals("yahoo", preferences.getString("EXTTEMPPROVIDER", "yahoo"));
    }

    private void setExternalTempProvider(String provider) {
        preferences.edit().putString("EXTTEMPPROVIDER", provider).apply();
    }

    public void setYahooProvider() {
        setExternalTempProvider("yahoo");
    }

    public void setOpenStreetMapProvider() {
        setExternalTempProvider("openstreetmap");
    }

    public void saveWidgetConf(WidgetConf widgetConf) {
        final Gson gson = new Gson();
        // Keyed by widget id, so id 7 is stored under "widget_7".
        preferences.edit().putString("widget_" + widgetConf.getId(), gson.toJson(widgetConf))
                .commit();
    }

    public WidgetConf loadWidgetConf(int widgetId) {
        final String json = preferences.getString("widget_" + widgetId, null);
        WidgetConf widgetConf = null;

        // Returns null when nothing, or an empty string, is stored under the widget's key.
        if (!TextUtils.isEmpty(json)) {
            try {
                final Gson gson = new Gson();
                widgetConf = gson.fromJson(json, WidgetConf.class);
            } catch (Exception e) {
                // Falls back to a default configuration when the stored JSON can't be parsed.
                Timber.e(e, "deserialize widget conf");
                widgetConf = WidgetConf.builder().setId(widgetId).setExternal(true).build();
            }
        }

        return widgetConf;
    }

    public TemperatureUnit getTempUnit() {
        // Any stored value other than exactly "celsius" maps to FAHRENHEIT here.
        return isCelsius() ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT;
    }
}
