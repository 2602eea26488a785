package com.quavonex.thermomether.weather;

import rx.functions.Func1;

/**
 * The incoming error is ignored. Every failure becomes WeatherUnavailableException.
 */
final class WeatherErrorFallback implements Func1 {
    private static final WeatherErrorFallback INSTANCE = new WeatherErrorFallback();

    private WeatherErrorFallback() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object throwable) {
        return WeatherApi.emptyResult((Throwable) throwable);
    }
}
