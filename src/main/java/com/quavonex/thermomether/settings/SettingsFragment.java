/*
 * Builds the settings screen from two preference resources kept in a named shared-preferences
 * file, reports a screen view, and wires four entries to click handlers. Each handler is reached
 * through a small listener object carrying the analytics data layer fetched once in onCreate.
 * Every handler logs a click event, then opens a dialog or an external page. All handlers return
 * false, so the framework's own click handling still runs after them.
 */
package com.quavonex.thermomether.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.quavonex.support.SupportDialog;
import com.quavonex.thermomether.core.analytics.ScreenView;
import com.quavonex.thermomether.core.analytics.UserEvent;
import com.quavonex.thermometer.R;
import com.quavonex.xpromo.XpromoDialog;

import com.github.machinarius.preferencefragment.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DataLayer layer = TagManager.getInstance(getActivity()).getDataLayer();
        ScreenView.builder().setScreenName("settings").build().send(layer);
        // This must be set before the resources are inflated, so that the preferences read and
        // write this file instead of the default one.
        getPreferenceManager().setSharedPreferencesName("myprefs");
        addPreferencesFromResource(R.xml.tools_prefs);
        addPreferencesFromResource(R.xml.preferences);

        // Each key below must exist in one of the two inflated resources; findPreference returns
        // null for an unknown key, and the chained call would then throw.
        findPreference("app_version").setSummary("Version: 1.0.6");

        findPreference("gotootherapps").setOnPreferenceClickListener(XpromoClickListener.create(this, layer));
        findPreference("rechoutsupport").setOnPreferenceClickListener(SupportClickListener.create(this, layer));
        findPreference("googleplus").setOnPreferenceClickListener(GooglePlusClickListener.create(this, layer));
        findPreference("facebook").setOnPreferenceClickListener(FacebookClickListener.create(this, layer));
    }

    final boolean onXpromoClick(DataLayer layer, Preference preference) {
        UserEvent.builder().setCategory(UserEvent.ACTION_CLICK).setTarget("pref").setLabel("Xpromo").build().send(layer);
        new XpromoDialog().show(getFragmentManager(), "xpromo");
        return false;
    }

    final boolean onSupportClick(DataLayer layer, Preference preference) {
        UserEvent.builder().setCategory(UserEvent.ACTION_CLICK).setTarget("pref").setLabel("ReachSupport").build().send(layer);
        SupportDialog.create(getActivity(), "support@mail.example", "Thermometer Support").show();
        return false;
    }

    boolean onGooglePlusClick(DataLayer layer, Preference preference) {
        UserEvent.builder().setCategory(UserEvent.ACTION_CLICK).setTarget("pref").setLabel("Google+").build().send(layer);
        openUrl("https://plus.google.com/000000000000000000000/posts");
        return false;
    }

    boolean onFacebookClick(DataLayer layer, Preference preference) {
        UserEvent.builder().setCategory(UserEvent.ACTION_CLICK).setTarget("pref").setLabel("Facebook").build().send(layer);
        final String FACEBOOK_URL = "https://www.facebook.com/examplepage";

        // Opens the page in the Facebook app, falling back to the browser
        try {
            // If no app handles this scheme, startActivity throws ActivityNotFoundException, and
            // the catch turns that into the plain web fallback.
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + FACEBOOK_URL));
            startActivity(facebookIntent);
        } catch (Exception e) {
            openUrl(FACEBOOK_URL);
        }

        return false;
    }

    protected void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // These flags start the viewer in a task of its own rather than on top of this activity's
        // back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
