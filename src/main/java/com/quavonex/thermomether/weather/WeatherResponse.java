/*
 * Gson target for the response's data object, holding the condition and the forecast days.
 */
package com.quavonex.thermomether.weather;

import proguard.annotation.KeepClassMembers;

@KeepClassMembers
public class WeatherResponse  {
    CurrentCondition condition;
    ForecastDay[] forecast;
}
