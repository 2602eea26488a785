/*
 * Rx Action0 run on each subscription to the sensor stream; it calls registerSensor, which
 * registers the listener only for the first subscriber.
 */
package com.quavonex.thermomether.temperature;

import rx.functions.Action0;

final class StartSensorAction implements Action0 {
    private final SensorTemperatureSource sensor;

    private StartSensorAction(SensorTemperatureSource sensor) {
        this.sensor = sensor;
    }

    public static Action0 of(SensorTemperatureSource sensor) {
        return new StartSensorAction(sensor);
    }

    @Override
    public void call() {
        sensor.registerSensor();
    }
}
