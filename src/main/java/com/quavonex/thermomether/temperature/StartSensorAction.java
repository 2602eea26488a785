package com.quavonex.thermomether.temperature;

/**
 * Holds one source and calls registerSensor. The sensor is registered when the count is 0.
 */
final class StartSensorAction implements rx.functions.Action0 {
    private final SensorTemperatureSource sensor;

    private StartSensorAction(SensorTemperatureSource sensor) {
        this.sensor = sensor;
    }

    public static rx.functions.Action0 of(SensorTemperatureSource sensor) {
        return new StartSensorAction(sensor);
    }

    @Override
    public void call() {
        sensor.registerSensor();
    }
}
