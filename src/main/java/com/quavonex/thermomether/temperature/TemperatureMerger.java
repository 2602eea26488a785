package com.quavonex.thermomether.temperature;

import com.quavonex.thermomether.core.BatteryStatus;
import com.quavonex.thermomether.core.PhoneTemperatureDataHolder;

import rx.functions.Func2;

/**
 * Takes the reading first and the battery status second, the same order applyChargeAdjustment
 * uses.
 */
final class TemperatureMerger implements Func2 {
    private static final TemperatureMerger INSTANCE = new TemperatureMerger();

    private TemperatureMerger() {
    }

    public static Func2 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object temp, Object batteryStatus) {
        return TemperatureSource.applyChargeAdjustment((PhoneTemperatureDataHolder) temp, (BatteryStatus) batteryStatus);
    }
}
