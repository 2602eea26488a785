package com.quavonex.thermomether.weather;

/**
 * A stateless single instance that maps a parsed WeatherResponse to a RawReading.
 */
final class WeatherResponseMapper implements b.c.f {
    private static final WeatherResponseMapper INSTANCE = new WeatherResponseMapper();

    private WeatherResponseMapper() {
    }

    public static b.c.f instance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object weatherResponse) {
        return WeatherApi.toRawReading((WeatherResponse) weatherResponse);
    }
}
