package com.quavonex.thermomether.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.quavonex.thermomether.core.errors.TrackerStateException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Looks up last known fixes and fresh location updates from every LocationManager provider except
 * the passive one.
 */
public class LocationSources {
    public static Observable<Location> lastKnownLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context
                .LOCATION_SERVICE);

        // set once any provider other than the passive one is enabled
        boolean isEnabled = false;

        // The provider name "sentinel" marks "no fix found"; resolveSentinel compares against this
        // exact string, so the two must change together.
        Location mostRecent = new Location("sentinel");
        // Any fix with a time above Long.MIN_VALUE replaces the sentinel.
        mostRecent.setTime(Long.MIN_VALUE);
        List<String> providers = locationManager.getAllProviders();
        for (String provider : providers) {
            // The passive provider only relays fixes from other providers, so it does not count as
            // enabled.
            if (!isEnabled && !LocationManager.PASSIVE_PROVIDER.equals(provider) &&
                    locationManager.isProviderEnabled(provider)) {
                isEnabled = true;
            }
            // returns null if the provider is not enabled
            Location next = locationManager.getLastKnownLocation(provider);
            if (next != null) {
                // keep the current one unless next is more recent
                if (next.getTime() <= mostRecent.getTime()) continue;
                mostRecent = next;
            }
        }
        // If no non-passive provider is enabled, the error is returned even when a cached fix was
        // found.
        if (!isEnabled) {
            return Observable.error(new TrackerStateException());
        }
        return Observable.just(mostRecent);
    }

    public static Observable<Location> observeLocations(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context
                .LOCATION_SERVICE);
        List<Observable<Location>> sources = new ArrayList<>();

        List<String> providers = locationManager.getAllProviders();
        // Only providers enabled at call time get a listener. With none enabled, sources stays
        // empty.
        for (String provider : providers) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider) && locationManager
                    // source is added if it is enabled
                    .isProviderEnabled(provider)) {
                // Each call builds a new ProviderLocationListener per provider.
                sources.add(new ProviderLocationListener(provider, locationManager).locations());
            }
        }
        return Observable.merge(sources).take(1);
    }

    public static Observable<Location> currentLocation(Context context) {
        return lastKnownLocation(context)
                // If no last known location was found, fall back to waiting for
                // the first fresh update to be emitted.
                .flatMap(ContextLocationMapper.of(context));
    }

    static Observable<Location> resolveSentinel(Context context, Location location) {
        if (TextUtils.equals("sentinel", location.getProvider())) {
            // no provider had a last known location, so listen for the first fresh update
            return observeLocations(context)
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread());
        } else {
            return Observable.just(location);
        }
    }
}
