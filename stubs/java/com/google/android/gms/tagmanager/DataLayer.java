/*
 * Stand-in for Google Tag Manager's DataLayer (not served): keeps what is pushed in one model map,
 * the event name under "event", each later push overwriting the same keys.
 */
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {
    private final Map<String, Object> model = new HashMap<>();

    public synchronized void pushEvent(String eventName, Map<String, Object> update) {
        model.putAll(update);
        // A dotted key is not split into nested maps, unlike Tag Manager.
        model.put("event", eventName);
    }

    public synchronized Object get(String key) {
        return model.get(key);
    }
}
