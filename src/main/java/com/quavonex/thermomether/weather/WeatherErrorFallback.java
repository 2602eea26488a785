package com.quavonex.thermomether.weather;

/**
 * The incoming error is ignored. Every failure becomes WeatherUnavailableException.
 */
final class WeatherErrorFallback implements b.c.f {
    private static final WeatherErrorFallback INSTANCE = new WeatherErrorFallback();

    private WeatherErrorFallback() {
    }

    public static b.c.f instance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object throwable) {
        return WeatherApi.emptyResult((Throwable) throwable);
    }
}
