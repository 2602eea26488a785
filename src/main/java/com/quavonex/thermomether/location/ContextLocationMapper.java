/*
 * Wraps LocationSources.resolveSentinel in an Rx Func1 bound to a Context, so currentLocation can
 * flatMap the last known location into either itself or a wait for the first fresh update.
 */
package com.quavonex.thermomether.location;

import android.content.Context;
import android.location.Location;

import rx.Observable;
import rx.functions.Func1;

final class ContextLocationMapper implements Func1<Location, Observable<Location>> {
    private final Context context;

    private ContextLocationMapper(Context context) {
        this.context = context;
    }

    public static Func1<Location, Observable<Location>> of(Context context) {
        return new ContextLocationMapper(context);
    }

    @Override
    public Observable<Location> call(Location location) {
        return LocationSources.resolveSentinel(context, location);
    }
}
