package com.quavonex.thermomether.battery;

/**
 * Counterpart of RegisterAction. Each run lowers the count and may unregister the shared receiver.
 */
final class UnregisterAction implements b.c.a_2 {
    private final BatteryMonitor monitor;

    private UnregisterAction(BatteryMonitor monitor) {
        this.monitor = monitor;
    }

    public static b.c.a_2 create(BatteryMonitor monitor) {
        return new UnregisterAction(monitor);
    }

    @Override
    public void a() {
        monitor.unregister();
    }
}
