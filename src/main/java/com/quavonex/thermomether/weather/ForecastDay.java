/*
 * Gson target for one forecast day's date, low, high and code.
 */
package com.quavonex.thermomether.weather;

import proguard.annotation.KeepClassMembers;

@KeepClassMembers
public class ForecastDay {
    int _rawDate;
    String date;
    float low;
    float high;
    String code;
}
