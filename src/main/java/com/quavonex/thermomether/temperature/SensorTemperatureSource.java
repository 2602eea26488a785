/*
 * Streams values from the device's temperature sensor as medium-accuracy readings. temperatures()
 * ties subscription and unsubscription to registerSensor and unregisterSensor, which share a
 * synchronized subscriber count so the listener is registered when the count leaves zero and
 * unregistered when it returns to zero. Each sensor event pushes its first value into a
 * BehaviorSubject, and the observable maps those values through SensorReadingMapper.
 */
package com.quavonex.thermomether.temperature;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.quavonex.thermomether.core.Accuracy;
import com.quavonex.thermomether.core.PhoneTemperatureDataHolder;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

public class SensorTemperatureSource extends TemperatureSource implements SensorEventListener {
    /**
     * Holds the latest sensor value; a new subscriber receives it at once if any event has already
     * arrived.
     */
    BehaviorSubject<Float> readings = BehaviorSubject.create();

    public SensorTemperatureSource(Context context) {
        super(context);
    }

    private int subscriberCount = 0;

    final synchronized void unregisterSensor(){
        Timber.d("onSubscribe unSensor");
        // Decrementing first means that reaching zero here signals that the last subscriber has
        // just left.
        subscriberCount--;
        if(subscriberCount == 0) {
            SensorManager sensorManager = (SensorManager) getContext().getApplicationContext().getSystemService
                    (Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
        }
    }
    final synchronized void registerSensor() {
        Timber.d("onSubscribe Sensor");
        if(subscriberCount == 0) {
            SensorManager sensorManager = (SensorManager) getContext().getApplicationContext().getSystemService
                    (Context.SENSOR_SERVICE);
            Sensor mAmbientTemp = sensorManager.getDefaultSensor(
                    // the ambient temperature sensor type exists from API 14 on
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ? Sensor.TYPE_AMBIENT_TEMPERATURE :
                            Sensor.TYPE_TEMPERATURE
            );
            // On a device without such a sensor nothing is registered and the stream never emits,
            // yet the count below still rises.
            if (mAmbientTemp != null) {
                // drop any earlier registration before registering again
                sensorManager.unregisterListener(this);
                sensorManager.registerListener(this, mAmbientTemp, SensorManager
                        .SENSOR_DELAY_NORMAL);
            }
        }
        subscriberCount++;
    }

    public Observable<PhoneTemperatureDataHolder> temperatures() {
        return readings
                .doOnSubscribe(StartSensorAction.of(this))
                .doOnUnsubscribe(StopSensorAction.of(this))
                .map(SensorReadingMapper.instance());
    }

    static PhoneTemperatureDataHolder toReading(Float f) {
        return PhoneTemperatureDataHolder.builder().setAccuracy(Accuracy.MEDIUM).setTempC(f).build();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For temperature sensors the first value is degrees Celsius.
        readings.onNext(sensorEvent.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
