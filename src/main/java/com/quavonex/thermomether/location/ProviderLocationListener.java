/*
 * Turns one LocationManager provider's callbacks into an Rx stream and counts subscribers to
 * decide when to register. Each subscription to locations() raises a synchronized counter through
 * SubscribeAction, and only the one that finds it at zero requests updates. Each unsubscription
 * lowers it through UnsubscribeAction, and only the one that finds it at one removes the listener.
 * Fixes that arrive in onLocationChanged are pushed into a BehaviorSubject, so a late subscriber
 * first receives the most recent fix.
 */
package com.quavonex.thermomether.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

public class ProviderLocationListener implements LocationListener {
    /**
     * A BehaviorSubject replays its latest value, so while no fix has arrived a subscriber simply
     * waits for the first one.
     */
    BehaviorSubject<Location> updates = BehaviorSubject.create();
    private String provider;
    private LocationManager locationManager;

    private int subscriberCount = 0;

    public ProviderLocationListener(String provider, LocationManager locationManager) {
        this.provider = provider;
        this.locationManager = locationManager;
    }

    final synchronized void subscribe() {
        Timber.d("subscribe %s %d", provider, subscriberCount);
        // Updates come at most every 1000 ms with no minimum distance; the null Looper means
        // callbacks run on the calling thread's looper.
        if (subscriberCount == 0) {
            //noinspection MissingPermission
            locationManager.requestLocationUpdates(
                    provider,
                    1000L,
                    0,
                    this,
                    null
            );
        }
        subscriberCount++;
    }

    final synchronized void unsubscribe() {
        Timber.d("unsubscribe %s %d", provider, subscriberCount);
        // Checked before the decrement, so a count of one means the last subscriber is leaving.
        if (subscriberCount == 1) {
            locationManager.removeUpdates(this);
        }
        subscriberCount--;
    }

    @Override
    public void onLocationChanged(Location location) {
        Timber.d("Location for %s - %s", provider, location);
        updates.onNext(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    public Observable<Location> locations() {
        return updates
                .doOnUnsubscribe(UnsubscribeAction.of(this))
                .doOnSubscribe(SubscribeAction.of(this));
    }
}
