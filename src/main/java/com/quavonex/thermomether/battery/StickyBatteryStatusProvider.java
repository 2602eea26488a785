/*
 * Gives a one-shot battery status taken from the system's last sticky battery broadcast, as an
 * alternative to the live, receiver-backed monitor.
 */
package com.quavonex.thermomether.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quavonex.thermomether.core.BatteryStatus;

import rx.Observable;

public class StickyBatteryStatusProvider implements BatteryStatusProvider{
    private final Context context;
    public StickyBatteryStatusProvider(Context context){
        this.context = context;
    }

    // Reads the last sticky battery broadcast without keeping a receiver registered
    @Override public Observable<BatteryStatus> observe(){
        // The broadcast is read when observe() is called, not on subscribe, so every subscriber to
        // the returned observable gets that same snapshot.
        Intent batteryIntent = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return Observable.just(BatteryStatus.fromIntent(batteryIntent));
    }
}
