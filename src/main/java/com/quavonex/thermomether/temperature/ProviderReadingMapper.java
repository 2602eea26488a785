package com.quavonex.thermomether.temperature;

import com.quavonex.thermomether.core.BatteryStatus;

/**
 * A stateless single instance that turns each BatteryStatus into a LOW-accuracy reading.
 */
final class ProviderReadingMapper implements b.c.f {
    private static final ProviderReadingMapper INSTANCE = new ProviderReadingMapper();

    private ProviderReadingMapper() {
    }

    public static b.c.f instance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object status) {
        return ProviderTemperatureSource.toTemperature((BatteryStatus) status);
    }
}
