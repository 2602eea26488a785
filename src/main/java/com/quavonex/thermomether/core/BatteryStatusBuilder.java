/*
 * Chained setter builder for BatteryStatus: Lombok's chain option makes each setter return this,
 * and build passes the fields by position to the package-level constructor.
 */
package com.quavonex.thermomether.core;

import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
public class BatteryStatusBuilder {
    private boolean charging;
    private boolean acCharge;
    private boolean wifiCharge;
    private boolean usbCharge;
    private int level;
    private int scale;
    private float temperatureC;
    private int voltage;

    /**
     * Package-private, so callers outside the package start from BatteryStatus.builder(); unset
     * fields build as false or 0.
     */
    BatteryStatusBuilder() {
    }

    public BatteryStatus build() {
        return new BatteryStatus(this.charging, this.acCharge, this.wifiCharge, this.usbCharge, this.level, this.scale, this.temperatureC, this.voltage);
    }

    @Override
    public String toString() {
        return "BatteryStatus.BatteryStatusBuilder(isCharging=" + charging + ", acCharge=" + acCharge
                + ", wifiCharge=" + wifiCharge + ", usbCharge=" + usbCharge + ", level=" + level
                + ", scale=" + scale + ", temperatureC=" + temperatureC + ", voltage=" + voltage + ")";
    }
}
