/*
 * Rx Func1 that turns each battery status into a low-accuracy temperature reading by delegating to
 * ProviderTemperatureSource.toTemperature; it holds no fields, so one shared instance serves every
 * caller.
 */
package com.quavonex.thermomether.temperature;

import com.quavonex.thermomether.core.BatteryStatus;
import com.quavonex.thermomether.core.PhoneTemperatureDataHolder;

import rx.functions.Func1;

final class ProviderReadingMapper implements Func1<BatteryStatus, PhoneTemperatureDataHolder> {
    private static final ProviderReadingMapper INSTANCE = new ProviderReadingMapper();

    private ProviderReadingMapper() {
    }

    public static Func1<BatteryStatus, PhoneTemperatureDataHolder> instance() {
        return INSTANCE;
    }

    @Override
    public PhoneTemperatureDataHolder call(BatteryStatus status) {
        return ProviderTemperatureSource.toTemperature(status);
    }
}
