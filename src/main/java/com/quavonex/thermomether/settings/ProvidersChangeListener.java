/*
 * Change listener for the provider list setting. It holds the entry strings and the list
 * preference captured at setup, and hands both, with the framework's callback arguments, to the
 * units fragment, which decides the stored provider.
 */
package com.quavonex.thermomether.settings;

import android.preference.ListPreference;
import android.preference.Preference;

final class ProvidersChangeListener implements Preference.OnPreferenceChangeListener{
    private final String[] values;
    private final ListPreference preference;
    private final UnitsSettingsFragment fragment;

    private ProvidersChangeListener(UnitsSettingsFragment fragment, String[] values, ListPreference preference){
        this.fragment = fragment;
        this.values = values;
        this.preference = preference;
    }

    public static Preference.OnPreferenceChangeListener create(UnitsSettingsFragment fragment, String[] values,
                                                               ListPreference preference){
        return new ProvidersChangeListener(fragment, values, preference);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o){
        // The fragment returns false, which keeps the framework from storing the raw new value;
        // the fragment sets the value index itself.
        return fragment.onProvidersChanged(values, this.preference, preference, o);
    }
}
