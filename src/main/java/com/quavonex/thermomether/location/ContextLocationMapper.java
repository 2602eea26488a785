package com.quavonex.thermomether.location;

import android.content.Context;
import android.location.Location;

import rx.functions.Func1;

/**
 * Passes the Location from lastKnownLocation, together with the stored context, to
 * resolveSentinel.
 */
final class ContextLocationMapper implements Func1 {
    private final Context context;

    private ContextLocationMapper(Context context) {
        this.context = context;
    }

    public static Func1 of(Context context) {
        return new ContextLocationMapper(context);
    }

    @Override
    public Object call(Object location) {
        return LocationSources.resolveSentinel(context, (Location) location);
    }
}
