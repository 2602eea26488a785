/*
 * Holds one immutable reading made of three Celsius floats.
 */
package com.quavonex.thermomether.core;

import lombok.ToString;

/**
 * A weather reading in °C: the current value with the day's minimum and maximum. Built through
 * TemperatureDataHolderBuilder.
 */
@ToString
public class RawReading {
    private final float minTempC;
    private final float curTempC;
    private final float maxTempC;

    /**
     * Because this constructor is package-private, code outside the package makes readings through
     * builder(), which returns a TemperatureDataHolderBuilder.
     */
    RawReading(float minTempC, float curTempC, float maxTempC) {
        this.minTempC = minTempC;
        this.curTempC = curTempC;
        this.maxTempC = maxTempC;
    }

    public static TemperatureDataHolderBuilder builder() {
        return new TemperatureDataHolderBuilder();
    }

    /**
     * Only the current value has a getter. The minimum and maximum are visible only through the
     * Lombok toString.
     */
    public float getTemp() {
        return curTempC;
    }
}
