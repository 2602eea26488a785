/*
 * Display units, each with a label string resource and whole-degree minimum and maximum bounds in
 * its own scale: Celsius -20 to 50, Fahrenheit -20 to 120.
 */
package com.quavonex.thermomether.core;

import com.quavonex.thermometer.R;

import lombok.Getter;

@Getter
public enum TemperatureUnit {
    CELSIUS(R.string.celsius, -20, 50),
    FAHRENHEIT(R.string.fahrenheit, -20, 120);

    private final int labelRes;
    private final int minTemp;
    private final int maxTemp;

    TemperatureUnit(int labelRes, int minTemp, int maxTemp) {
        this.labelRes = labelRes;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
    }
}
