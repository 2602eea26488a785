package com.quavonex.thermomether.temperature;

import com.quavonex.thermomether.core.BatteryStatus;

import rx.functions.Func1;

/**
 * A stateless single instance that turns each BatteryStatus into a LOW-accuracy reading.
 */
final class ProviderReadingMapper implements Func1 {
    private static final ProviderReadingMapper INSTANCE = new ProviderReadingMapper();

    private ProviderReadingMapper() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object status) {
        return ProviderTemperatureSource.toTemperature((BatteryStatus) status);
    }
}
