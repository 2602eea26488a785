/*
 * Common contract for sources that expose battery status as an observable stream.
 */
package com.quavonex.thermomether.battery;

import com.quavonex.thermomether.core.BatteryStatus;

import rx.Observable;

public interface BatteryStatusProvider{
    Observable<BatteryStatus> observe();
}
