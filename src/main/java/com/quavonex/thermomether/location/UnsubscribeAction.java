package com.quavonex.thermomether.location;

/**
 * Holds one listener and calls its unsubscribe. Updates stop when the count was 1.
 */
final class UnsubscribeAction implements rx.functions.Action0 {
    private final ProviderLocationListener listener;

    private UnsubscribeAction(ProviderLocationListener listener) {
        this.listener = listener;
    }

    public static rx.functions.Action0 of(ProviderLocationListener listener) {
        return new UnsubscribeAction(listener);
    }

    @Override
    public void call() {
        listener.unsubscribe();
    }
}
