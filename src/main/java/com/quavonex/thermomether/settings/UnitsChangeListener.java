/*
 * Change listener for the temperature units list. It keeps the entry strings and the list
 * preference captured at setup, and passes them with the framework's changed preference and new
 * value to the units fragment.
 */
package com.quavonex.thermomether.settings;

import android.preference.ListPreference;
import android.preference.Preference;

final class UnitsChangeListener implements Preference.OnPreferenceChangeListener{
    private final String[] values;
    private final ListPreference preference;
    private final UnitsSettingsFragment fragment;

    private UnitsChangeListener(UnitsSettingsFragment fragment, String[] values, ListPreference preference){
        this.fragment = fragment;
        this.values = values;
        this.preference = preference;
    }

    public static Preference.OnPreferenceChangeListener create(UnitsSettingsFragment fragment, String[] values,
                                                               ListPreference preference){
        return new UnitsChangeListener(fragment, values, preference);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o){
        // The fragment returns false, so the framework does not persist the value; storage happens
        // through the fragment's own calls.
        return fragment.onUnitsChanged(values, this.preference, preference, o);
    }
}
