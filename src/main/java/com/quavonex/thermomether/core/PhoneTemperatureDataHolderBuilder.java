/*
 * Chained setter builder for PhoneTemperatureDataHolder; build passes tempC and accuracy as set,
 * so an unset accuracy stays null and tempC stays 0.
 */
package com.quavonex.thermomether.core;

import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
public class PhoneTemperatureDataHolderBuilder {
    private float tempC;
    private Accuracy accuracy;

    PhoneTemperatureDataHolderBuilder() {
    }

    public PhoneTemperatureDataHolder build() {
        return new PhoneTemperatureDataHolder(tempC, accuracy);
    }

    @Override
    public String toString() {
        return "PhoneTemperatureDataHolder.PhoneTemperatureDataHolderBuilder(tempc=" + tempC + ", acc=" + accuracy + ")";
    }
}
