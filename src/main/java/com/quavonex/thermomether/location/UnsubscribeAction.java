package com.quavonex.thermomether.location;

/**
 * Holds one listener and calls its unsubscribe. Updates stop when the count was 1.
 */
final class UnsubscribeAction implements b.c.a_2 {
    private final ProviderLocationListener listener;

    private UnsubscribeAction(ProviderLocationListener listener) {
        this.listener = listener;
    }

    public static b.c.a_2 of(ProviderLocationListener listener) {
        return new UnsubscribeAction(listener);
    }

    @Override
    public void a() {
        listener.unsubscribe();
    }
}
