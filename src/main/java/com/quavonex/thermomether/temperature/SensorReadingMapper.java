/*
 * Rx Func1 that wraps each raw float from the temperature sensor into a medium-accuracy reading
 * through SensorTemperatureSource.toReading; one stateless instance is shared.
 */
package com.quavonex.thermomether.temperature;

import com.quavonex.thermomether.core.PhoneTemperatureDataHolder;

import rx.functions.Func1;

final class SensorReadingMapper implements Func1<Float, PhoneTemperatureDataHolder> {
    private static final SensorReadingMapper INSTANCE = new SensorReadingMapper();

    private SensorReadingMapper() {
    }

    public static Func1<Float, PhoneTemperatureDataHolder> instance() {
        return INSTANCE;
    }

    @Override
    public PhoneTemperatureDataHolder call(Float aFloat) {
        return SensorTemperatureSource.toReading(aFloat);
    }
}
