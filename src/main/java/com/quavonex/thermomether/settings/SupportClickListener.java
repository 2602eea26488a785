/*
 * Routes clicks on the rechoutsupport entry to the fragment's support handler, which logs an event
 * and opens the support dialog, using the data layer captured at creation.
 */
package com.quavonex.thermomether.settings;

import android.preference.Preference;

import com.google.android.gms.tagmanager.DataLayer;

final class SupportClickListener implements Preference.OnPreferenceClickListener{
    private final SettingsFragment fragment;
    private final DataLayer layer;

    private SupportClickListener(SettingsFragment fragment, DataLayer layer){
        this.fragment = fragment;
        this.layer = layer;
    }

    /**
     * Static factory that returns only the interface and keeps the constructor private.
     */
    public static Preference.OnPreferenceClickListener create(SettingsFragment fragment, DataLayer layer){
        return new SupportClickListener(fragment, layer);
    }

    @Override
    public boolean onPreferenceClick(Preference preference){
        return fragment.onSupportClick(layer, preference);
    }
}
