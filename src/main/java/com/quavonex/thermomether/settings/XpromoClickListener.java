/*
 * Sends clicks on the gotootherapps entry to the fragment's Xpromo handler, which logs an event
 * and shows the Xpromo dialog, along with the data layer captured at creation.
 */
package com.quavonex.thermomether.settings;

import android.preference.Preference;

import com.google.android.gms.tagmanager.DataLayer;

final class XpromoClickListener implements Preference.OnPreferenceClickListener{
    private final SettingsFragment fragment;
    private final DataLayer layer;

    private XpromoClickListener(SettingsFragment fragment, DataLayer layer){
        this.fragment = fragment;
        this.layer = layer;
    }

    public static Preference.OnPreferenceClickListener create(SettingsFragment fragment, DataLayer layer){
        return new XpromoClickListener(fragment, layer);
    }

    /**
     * The handler's false result is returned unchanged to the framework.
     */
    @Override
    public boolean onPreferenceClick(Preference preference){return fragment.onXpromoClick(layer, preference);
    }
}
