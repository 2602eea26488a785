package com.quavonex.thermomether.weather;

/**
 * A stateless single instance that hands each Throwable to WeatherApi.logError.
 */
final class WeatherErrorLogger implements b.c.b_2 {
    private static final WeatherErrorLogger INSTANCE = new WeatherErrorLogger();

    private WeatherErrorLogger() {
    }

    public static b.c.b_2 instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object throwable) {
        WeatherApi.logError((Throwable) throwable);
    }
}
