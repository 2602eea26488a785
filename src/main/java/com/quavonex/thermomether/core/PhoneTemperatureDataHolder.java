/*
 * Phone temperature reading plus the Accuracy used to correct it, created through
 * PhoneTemperatureDataHolderBuilder.
 */
package com.quavonex.thermomether.core;

import lombok.Getter;

@Getter
public class PhoneTemperatureDataHolder {
    private float tempC;
    private Accuracy accuracy;

    PhoneTemperatureDataHolder(float tempC, Accuracy accuracy) {
        this.tempC = tempC;
        this.accuracy = accuracy;
    }

    public static PhoneTemperatureDataHolderBuilder builder() {
        return new PhoneTemperatureDataHolderBuilder();
    }

    /**
     * Computes tempC times (1 minus factor): 40 at MEDIUM gives 36. Accuracy must be non-null, or
     * this and toString throw NullPointerException.
     */
    public float getAdjustedTemp() {
        return tempC - (tempC * accuracy.factor);
    }

    @Override
    public String toString() {
        return "PhoneTemperatureDataHolder{" +
                "tempc=" + tempC +
                ", adjTemp=" + getAdjustedTemp() + ", acc=" + accuracy +
                '}';
    }
}
