/*
 * Stand-in for the OneSignal push SDK (not served): no push server is reached; init keeps the
 * application context and each tag is kept in the "OneSignal" preferences file.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static Context appContext;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void sendTag(String key, String value) {
        appContext.getSharedPreferences("OneSignal", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void init() {
            appContext = context.getApplicationContext();
        }
    }
}
