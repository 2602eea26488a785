/*
 * Base class for temperature sources that holds their Context, plus a factory for the combined
 * stream. create merges sensor readings with battery-derived readings, then zips the merged stream
 * with the battery status stream. Each reading is therefore paired with one status and adjusted
 * according to whether the battery is charging.
 */
package com.quavonex.thermomether.temperature;

import android.content.Context;

import com.quavonex.thermomether.core.BatteryStatus;
import com.quavonex.thermomether.core.PhoneTemperatureDataHolder;
import com.quavonex.thermomether.battery.BatteryMonitor;
import com.quavonex.thermomether.battery.BatteryStatusProvider;
import com.quavonex.thermomether.battery.StickyBatteryStatusProvider;

import rx.Observable;

public abstract class TemperatureSource {
    private final Context context;

    public Context getContext() {
        return context;
    }

    public TemperatureSource(Context context) {
        this.context = context;
    }

    public static Observable<PhoneTemperatureDataHolder> create(Context context, boolean sticky) {
        SensorTemperatureSource fromSensor = new SensorTemperatureSource(context);
        BatteryStatusProvider statusProvider = !sticky ?
                new BatteryMonitor(context) : new StickyBatteryStatusProvider(context);

        // merge sources together and perform an adjustment based on battery state
        ProviderTemperatureSource fromProvider = new ProviderTemperatureSource(context, statusProvider);
        // zipWith pairs by position, so the nth reading from either source meets the nth battery
        // status, and nothing is emitted until both sides have an item.
        return Observable.merge(fromSensor.temperatures(), fromProvider.temperatures())
                .zipWith(statusProvider.observe(), TemperatureMerger.instance());
    }

    static PhoneTemperatureDataHolder applyChargeAdjustment(PhoneTemperatureDataHolder reading, BatteryStatus batteryStatus) {
        return !batteryStatus.isCharging() ?
                PhoneTemperatureDataHolder.builder()
                        .setTempC(reading.getTempC())
                        .setAccuracy(reading.getAccuracy().next())
                        .build() : reading;
    }
}
