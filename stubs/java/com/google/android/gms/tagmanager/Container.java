/*
 * Stand-in for Google Tag Manager's Container (not served): typed reads of the container's values,
 * false or "" where a key is missing.
 */
package com.google.android.gms.tagmanager;

import org.json.JSONObject;

public class Container {
    private final JSONObject values;

    Container(JSONObject values) {
        this.values = values;
    }

    public boolean getBoolean(String key) {
        return values.optBoolean(key, false);
    }

    public String getString(String key) {
        return values.optString(key, "");
    }
}
