package com.quavonex.thermomether.location;

/**
 * Holds one listener and calls its subscribe. Updates are requested when the count is 0.
 */
final class SubscribeAction implements b.c.a_2 {
    private final ProviderLocationListener listener;

    private SubscribeAction(ProviderLocationListener listener) {
        this.listener = listener;
    }

    public static b.c.a_2 of(ProviderLocationListener listener) {
        return new SubscribeAction(listener);
    }

    @Override
    public void a() {
        listener.subscribe();
    }
}
