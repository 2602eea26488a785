package com.quavonex.thermomether.temperature;

/**
 * Holds one source and calls registerSensor. The sensor is registered when the count is 0.
 */
final class StartSensorAction implements b.c.a_2 {
    private final SensorTemperatureSource sensor;

    private StartSensorAction(SensorTemperatureSource sensor) {
        this.sensor = sensor;
    }

    public static b.c.a_2 of(SensorTemperatureSource sensor) {
        return new StartSensorAction(sensor);
    }

    @Override
    public void a() {
        sensor.registerSensor();
    }
}
