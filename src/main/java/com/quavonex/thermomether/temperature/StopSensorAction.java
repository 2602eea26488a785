/*
 * Rx Action0 run on each unsubscription; it calls unregisterSensor, which unregisters the listener
 * once the subscriber count falls to zero.
 */
package com.quavonex.thermomether.temperature;

import rx.functions.Action0;

final class StopSensorAction implements Action0 {
    private final SensorTemperatureSource sensor;

    private StopSensorAction(SensorTemperatureSource sensor) {
        this.sensor = sensor;
    }

    public static Action0 of(SensorTemperatureSource sensor) {
        return new StopSensorAction(sensor);
    }

    @Override
    public void call() {
        sensor.unregisterSensor();
    }
}
