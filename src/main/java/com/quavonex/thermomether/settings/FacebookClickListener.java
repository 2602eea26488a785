/*
 * Click listener for the facebook entry; it forwards the click, with the analytics data layer
 * captured at creation, to the fragment's handler and returns the handler's result.
 */
package com.quavonex.thermomether.settings;

import android.preference.Preference;

import com.google.android.gms.tagmanager.DataLayer;

final class FacebookClickListener implements Preference.OnPreferenceClickListener{
    private final SettingsFragment fragment;
    private final DataLayer layer;

    private FacebookClickListener(SettingsFragment fragment, DataLayer layer){
        this.fragment = fragment;
        this.layer = layer;
    }

    /**
     * Returns only the interface type, so callers depend on Preference.OnPreferenceClickListener
     * and not on this class.
     */
    public static Preference.OnPreferenceClickListener create(SettingsFragment fragment, DataLayer layer){
        return new FacebookClickListener(fragment, layer);
    }

    @Override
    public boolean onPreferenceClick(Preference preference){
        return fragment.onFacebookClick(layer, preference);
    }
}
