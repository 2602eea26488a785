package com.quavonex.thermomether.temperature;

import rx.functions.Func1;

/**
 * A stateless single instance that wraps each Float from the sensor in a MEDIUM-accuracy reading.
 */
final class SensorReadingMapper implements Func1 {
    private static final SensorReadingMapper INSTANCE = new SensorReadingMapper();

    private SensorReadingMapper() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object aFloat) {
        return SensorTemperatureSource.toReading((Float) aFloat);
    }
}
