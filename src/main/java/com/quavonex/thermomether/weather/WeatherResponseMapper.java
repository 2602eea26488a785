package com.quavonex.thermomether.weather;

/**
 * A stateless single instance that maps a parsed WeatherResponse to a RawReading.
 */
final class WeatherResponseMapper implements rx.functions.Func1 {
    private static final WeatherResponseMapper INSTANCE = new WeatherResponseMapper();

    private WeatherResponseMapper() {
    }

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object weatherResponse) {
        return WeatherApi.toRawReading((WeatherResponse) weatherResponse);
    }
}
