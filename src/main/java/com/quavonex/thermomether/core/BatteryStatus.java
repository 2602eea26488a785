/*
 * Battery snapshot: fromIntent reads BatteryManager extras from an Intent, converts them and
 * passes them to BatteryStatusBuilder, whose build calls the package-level all-args constructor.
 */
package com.quavonex.thermomether.core;

import android.content.Intent;
import android.os.BatteryManager;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Lombok orders constructor parameters as the fields are declared, and BatteryStatusBuilder.build
 * passes them by position, so reordering fields silently swaps same-typed values.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ToString
@Getter
public class BatteryStatus {
    boolean isCharging;
    boolean acCharge;
    boolean wifiCharge;
    boolean usbCharge;
    int level;
    int scale;
    float temperatureC;
    int voltage;

    public static BatteryStatusBuilder builder() {
        return new BatteryStatusBuilder();
    }

    public static BatteryStatus fromIntent(Intent batteryStatus) {
        // A missing status or plugged extra reads as -1, which matches no constant, so charging
        // and every plug flag come out false.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery also counts as charging; a raw temperature of 315 becomes 31.5f, and a
        // missing one gives -0.1f.
        int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Temperature is reported in tenths of a degree Celsius
        return BatteryStatus.builder()
                .setCharging(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)
                .setAcCharge(plugged == BatteryManager.BATTERY_PLUGGED_AC)
                .setWifiCharge(plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS)
                .setUsbCharge(plugged == BatteryManager.BATTERY_PLUGGED_USB)
                .setLevel(batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1))
                .setScale(batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1))
                .setTemperatureC(batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10.0f)
                .setVoltage(batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1))
                .build();
    }
}
