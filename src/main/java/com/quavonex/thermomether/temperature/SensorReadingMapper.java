package com.quavonex.thermomether.temperature;

/**
 * A stateless single instance that wraps each Float from the sensor in a MEDIUM-accuracy reading.
 */
final class SensorReadingMapper implements b.c.f {
    private static final SensorReadingMapper INSTANCE = new SensorReadingMapper();

    private SensorReadingMapper() {
    }

    public static b.c.f instance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object aFloat) {
        return SensorTemperatureSource.toReading((Float) aFloat);
    }
}
