package com.quavonex.thermomether.battery;

/**
 * Attached to the stream built in observe(). Each run raises the monitor's subscriber count by
 * one.
 */
final class RegisterAction implements b.c.a_2 {
    private final BatteryMonitor monitor;

    private RegisterAction(BatteryMonitor monitor) {
        this.monitor = monitor;
    }

    public static b.c.a_2 create(BatteryMonitor monitor) {
        return new RegisterAction(monitor);
    }

    @Override
    public void a() {
        monitor.register();
    }
}
