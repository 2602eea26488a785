package com.quavonex.thermomether.location;

import android.content.Context;
import android.location.Location;

import b.c.f;

/**
 * Passes the Location from lastKnownLocation, together with the stored context, to
 * resolveSentinel.
 */
final class ContextLocationMapper implements f {
    private final Context context;

    private ContextLocationMapper(Context context) {
        this.context = context;
    }

    public static f of(Context context) {
        return new ContextLocationMapper(context);
    }

    @Override
    public Object a(Object location) {
        return LocationSources.resolveSentinel(context, (Location) location);
    }
}
