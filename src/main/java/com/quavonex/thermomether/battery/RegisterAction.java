/*
 * Subscription hook that adds one to the monitor's receiver count, which registers the battery
 * receiver when the count was zero.
 */
package com.quavonex.thermomether.battery;

import rx.functions.Action0;

final class RegisterAction implements Action0 {
    private final BatteryMonitor monitor;

    private RegisterAction(BatteryMonitor monitor) {
        this.monitor = monitor;
    }

    public static Action0 create(BatteryMonitor monitor) {
        return new RegisterAction(monitor);
    }

    @Override
    public void call() {
        monitor.register();
    }
}
