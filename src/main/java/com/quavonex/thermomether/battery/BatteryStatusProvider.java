package com.quavonex.thermomether.battery;

import com.quavonex.thermomether.core.BatteryStatus;

/**
 * Source of battery status. BatteryMonitor follows broadcasts, while StickyBatteryStatusProvider
 * reads the last one.
 */
public interface BatteryStatusProvider{
    rx.Observable<BatteryStatus> observe();
}
