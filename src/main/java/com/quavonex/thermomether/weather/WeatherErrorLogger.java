/*
 * Rx Action1 for doOnError that hands the error left after the last retry to WeatherApi.logError;
 * it is stateless and shared.
 */
package com.quavonex.thermomether.weather;

import rx.functions.Action1;

final class WeatherErrorLogger implements Action1<Throwable> {
    private static final WeatherErrorLogger INSTANCE = new WeatherErrorLogger();

    private WeatherErrorLogger() {
    }

    public static Action1<Throwable> instance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        WeatherApi.logError(throwable);
    }
}
