package com.quavonex.thermomether.temperature;

import com.quavonex.thermomether.core.BatteryStatus;

/**
 * A stateless single instance that turns each BatteryStatus into a LOW-accuracy reading.
 */
final class ProviderReadingMapper implements rx.functions.Func1 {
    private static final ProviderReadingMapper INSTANCE = new ProviderReadingMapper();

    private ProviderReadingMapper() {
    }

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object status) {
        return ProviderTemperatureSource.toTemperature((BatteryStatus) status);
    }
}
