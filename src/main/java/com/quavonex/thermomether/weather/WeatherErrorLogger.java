package com.quavonex.thermomether.weather;

import rx.functions.Action1;

/**
 * A stateless single instance that hands each Throwable to WeatherApi.logError.
 */
final class WeatherErrorLogger implements Action1 {
    private static final WeatherErrorLogger INSTANCE = new WeatherErrorLogger();

    private WeatherErrorLogger() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        WeatherApi.logError((Throwable) throwable);
    }
}
