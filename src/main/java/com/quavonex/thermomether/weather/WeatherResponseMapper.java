/*
 * Rx Func1 that converts a parsed WeatherResponse into a RawReading through
 * WeatherApi.toRawReading, taking its current, minimum and maximum temperatures; one stateless
 * instance is shared.
 */
package com.quavonex.thermomether.weather;

import com.quavonex.thermomether.core.RawReading;

import rx.functions.Func1;

final class WeatherResponseMapper implements Func1<WeatherResponse, RawReading> {
    private static final WeatherResponseMapper INSTANCE = new WeatherResponseMapper();

    private WeatherResponseMapper() {
    }

    public static Func1<WeatherResponse, RawReading> instance() {
        return INSTANCE;
    }

    @Override
    public RawReading call(WeatherResponse weatherResponse) {
        return WeatherApi.toRawReading(weatherResponse);
    }
}
