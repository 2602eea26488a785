/*
 * Extends the general settings screen with two two-entry lists, temperature units and external
 * temperature provider, backed by the temperature preferences store. Setup shows each list's
 * current choice, index 0 or 1, read from the store. A change is matched against the first entry
 * string to pick a choice, which is written to the store and reflected back into the list. A units
 * change also refreshes the app's widgets.
 */
package com.quavonex.thermomether.settings;

import android.app.Activity;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.TextUtils;

import com.quavonex.thermomether.activities.WidgetConfigure;
import com.quavonex.thermometer.R;
import com.quavonex.tools.settings.TempPreferences;

public class UnitsSettingsFragment extends SettingsFragment{
    private TempPreferences prefs;

    @Override public void onAttach(Activity activity){
        super.onAttach(activity);
        // onAttach runs before onCreate, so the store is ready before setupPreferences reads it.
        prefs = TempPreferences.getInstance(getActivity());
    }

    @Override public void onCreate(Bundle savedInstanceState){
        // The superclass inflates the resources that hold the _units and _extproviders keys, so it
        // must run before setupPreferences.
        super.onCreate(savedInstanceState);
        setupPreferences();
    }

    private void setupPreferences(){
        String[] units = getResources().getStringArray(R.array.units);
        String[] providers = getResources().getStringArray(R.array.exttempproviders);

        ListPreference unitsPreference = (ListPreference) findPreference("_units");
        ListPreference providersPreference = (ListPreference) findPreference("_extproviders");

        unitsPreference.setOnPreferenceChangeListener(UnitsChangeListener.create(this, units, unitsPreference));
        providersPreference.setOnPreferenceChangeListener(ProvidersChangeListener.create(this, providers, providersPreference));

        // Index 0 means Celsius or the first provider, and 1 means the alternative; for example, a
        // store set to Fahrenheit shows units[1].
        unitsPreference.setSummary(units[prefs.isCelsius() ? 0 : 1]);
        providersPreference.setSummary(providers[prefs.isYahooProvider() ? 0 : 1]);

        unitsPreference.setValueIndex(prefs.isCelsius() ? 0: 1);
        providersPreference.setValueIndex(prefs.isYahooProvider() ? 0: 1);

    }

    final boolean onUnitsChanged(String[] units, ListPreference prefInstance, Preference preference, Object o){
        String value = o.toString();
        preference.setSummary(value);
        // Any value other than the first entry falls to Fahrenheit and index 1, not only the
        // second entry.
        if (TextUtils.equals(units[0], o.toString())) {
            prefs.setCelsius();
            prefInstance.setValueIndex(0);
        } else {
            prefs.setFahrenheit();
            prefInstance.setValueIndex(1);
        }
        WidgetConfigure.updateWidgets(getActivity());
        return false;
    }

    boolean onProvidersChanged(String[] providers, ListPreference prefInstance, Preference preference, Object o){
        String value = o.toString();
        preference.setSummary(value);
        if(TextUtils.equals(providers[0], o.toString())){
            prefs.setYahooProvider();
            prefInstance.setValueIndex(0);
        } else {
            prefs.setOpenStreetMapProvider();
            prefInstance.setValueIndex(1);
        }
        return false;
    }
}
