/*
 * Derives temperature readings from the battery: each status emitted by the given
 * BatteryStatusProvider is mapped through ProviderReadingMapper to a reading that copies the
 * battery's Celsius temperature and is tagged LOW accuracy.
 */
package com.quavonex.thermomether.temperature;

import android.content.Context;

import com.quavonex.thermomether.core.Accuracy;
import com.quavonex.thermomether.core.BatteryStatus;
import com.quavonex.thermomether.core.PhoneTemperatureDataHolder;
import com.quavonex.thermomether.battery.BatteryStatusProvider;

import rx.Observable;

public class ProviderTemperatureSource extends TemperatureSource  {
    private final BatteryStatusProvider source;

    public ProviderTemperatureSource(Context context, BatteryStatusProvider source) {
        super(context);
        this.source = source;
    }

    public Observable<PhoneTemperatureDataHolder> temperatures() {
        // observe battery status and work out the temperature
        return source.observe()
                // map Battery status to read temperature
                .map(ProviderReadingMapper.instance());
    }

    /**
     * LOW is only the starting accuracy; TemperatureSource.applyChargeAdjustment may later replace
     * it with getAccuracy().next() when the battery is not charging.
     */
    static PhoneTemperatureDataHolder toTemperature(BatteryStatus status) {
        return PhoneTemperatureDataHolder.builder()
                .setAccuracy(Accuracy.LOW)
                .setTempC(status.getTemperatureC())
                .build();
    }
}
