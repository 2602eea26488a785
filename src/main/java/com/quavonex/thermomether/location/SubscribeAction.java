/*
 * Rx Action0 run as a doOnSubscribe hook; it raises the listener's subscriber count, which starts
 * location updates for the first subscriber.
 */
package com.quavonex.thermomether.location;

import rx.functions.Action0;

final class SubscribeAction implements Action0 {
    private final ProviderLocationListener listener;

    private SubscribeAction(ProviderLocationListener listener) {
        this.listener = listener;
    }

    public static Action0 of(ProviderLocationListener listener) {
        return new SubscribeAction(listener);
    }

    @Override
    public void call() {
        listener.subscribe();
    }
}
