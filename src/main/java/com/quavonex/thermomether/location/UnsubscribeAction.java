/*
 * Rx Action0 run as a doOnUnsubscribe hook; it lowers the listener's subscriber count, which stops
 * location updates when the last subscriber leaves.
 */
package com.quavonex.thermomether.location;

import rx.functions.Action0;

final class UnsubscribeAction implements Action0 {
    private final ProviderLocationListener listener;

    private UnsubscribeAction(ProviderLocationListener listener) {
        this.listener = listener;
    }

    public static Action0 of(ProviderLocationListener listener) {
        return new UnsubscribeAction(listener);
    }

    @Override
    public void call() {
        listener.unsubscribe();
    }
}
