/*
 * Turns battery-changed broadcasts into a shared stream in which each subscriber receives at most
 * one status per second. The battery receiver is registered with the context on the first
 * subscription and unregistered when the last one ends. Between those points it pushes parsed
 * statuses into the subject, which replays the latest one to each new subscriber.
 */
package com.quavonex.thermomether.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quavonex.thermomether.core.BatteryStatus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class BatteryMonitor implements BatteryStatusProvider{

    private final Context context;
    private final BroadcastReceiver receiver;
    BehaviorSubject<BatteryStatus> status = BehaviorSubject.create();

    // Number of active subscribers; the receiver is registered while it is above zero
    private int receiverCount = 0;

    public BatteryMonitor(Context context){
        this.context = context;
        this.receiver = new BatteryReceiver(this);
    }

    final void unregister(){
        receiverCount--;
        if(receiverCount == 0){
            context.unregisterReceiver(receiver);
        }
    }

    final void register(){
        if(receiverCount == 0){
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        receiverCount++;
    }

    @Override public Observable<BatteryStatus> observe(){
        // throttleFirst passes a status and then drops any others for one second, so broadcasts at
        // 0, 300 and 1200 ms yield only those at 0 and 1200.
        return status.throttleFirst(1L, TimeUnit.SECONDS)
                .doOnSubscribe(RegisterAction.create(this))
                .doOnUnsubscribe(UnregisterAction.create(this));
    }
}
