/*
 * Rx Func2 used by zipWith to pair each temperature reading with a battery status;
 * TemperatureSource.applyChargeAdjustment keeps the reading while charging and otherwise rebuilds
 * it with the next accuracy.
 */
package com.quavonex.thermomether.temperature;

import com.quavonex.thermomether.core.BatteryStatus;
import com.quavonex.thermomether.core.PhoneTemperatureDataHolder;

import rx.functions.Func2;

final class TemperatureMerger implements Func2<PhoneTemperatureDataHolder, BatteryStatus, PhoneTemperatureDataHolder> {
    private static final TemperatureMerger INSTANCE = new TemperatureMerger();

    private TemperatureMerger() {
    }

    public static Func2<PhoneTemperatureDataHolder, BatteryStatus, PhoneTemperatureDataHolder> instance() {
        return INSTANCE;
    }

    @Override
    public PhoneTemperatureDataHolder call(PhoneTemperatureDataHolder temp, BatteryStatus batteryStatus) {
        return TemperatureSource.applyChargeAdjustment(temp, batteryStatus);
    }
}
