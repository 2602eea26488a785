package com.quavonex.thermomether.weather;

import rx.functions.Func1;

/**
 * A stateless single instance that maps a parsed WeatherResponse to a RawReading.
 */
final class WeatherResponseMapper implements Func1 {
    private static final WeatherResponseMapper INSTANCE = new WeatherResponseMapper();

    private WeatherResponseMapper() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object weatherResponse) {
        return WeatherApi.toRawReading((WeatherResponse) weatherResponse);
    }
}
