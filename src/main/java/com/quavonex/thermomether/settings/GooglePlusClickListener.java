/*
 * Forwards clicks on the googleplus entry to the fragment's handler, together with the analytics
 * data layer captured when the listener was created.
 */
package com.quavonex.thermomether.settings;

import android.preference.Preference;

import com.google.android.gms.tagmanager.DataLayer;

final class GooglePlusClickListener implements Preference.OnPreferenceClickListener{
    private final SettingsFragment fragment;
    private final DataLayer layer;

    private GooglePlusClickListener(SettingsFragment fragment, DataLayer layer){
        this.fragment = fragment;
        this.layer = layer;
    }

    public static Preference.OnPreferenceClickListener create(SettingsFragment fragment, DataLayer layer){
        return new GooglePlusClickListener(fragment, layer);
    }

    @Override
    public boolean onPreferenceClick(Preference preference){
        // The handler returns false, which lets the framework go on with its default click
        // handling.
        return fragment.onGooglePlusClick(layer, preference);
    }
}
