/*
 * Unsubscription hook that subtracts one from the monitor's receiver count, which unregisters the
 * battery receiver once the count reaches zero.
 */
package com.quavonex.thermomether.battery;

import rx.functions.Action0;

final class UnregisterAction implements Action0 {
    private final BatteryMonitor monitor;

    private UnregisterAction(BatteryMonitor monitor) {
        this.monitor = monitor;
    }

    public static Action0 create(BatteryMonitor monitor) {
        return new UnregisterAction(monitor);
    }

    @Override
    public void call() {
        monitor.unregister();
    }
}
