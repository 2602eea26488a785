/*
 * Forwards each battery-changed broadcast into the monitor's subject as a parsed status, which
 * then reaches every current subscriber of the monitor's stream.
 */
package com.quavonex.thermomether.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavonex.thermomether.core.BatteryStatus;

import timber.log.Timber;

class BatteryReceiver extends BroadcastReceiver{

    final BatteryMonitor monitor;

    BatteryReceiver(BatteryMonitor monitor) {
        this.monitor = monitor;
    }

    @Override public void onReceive(Context context, Intent intent){
        Timber.d("MainActivityFragment battery status received %s", intent);
        // Writes straight into the monitor's package-private subject, so this class must stay in
        // the monitor's package.
        monitor.status.onNext(BatteryStatus.fromIntent(intent));
    }
}
