/*
 * Rx Func1 for onErrorResumeNext that replaces whatever error survives the retries with
 * WeatherUnavailableException through WeatherApi.weatherUnavailable, so subscribers see a single
 * error type; it is stateless and shared.
 */
package com.quavonex.thermomether.weather;

import rx.Observable;
import rx.functions.Func1;

final class WeatherErrorFallback implements Func1<Throwable, Observable<WeatherResponse>> {
    private static final WeatherErrorFallback INSTANCE = new WeatherErrorFallback();

    private WeatherErrorFallback() {
    }

    public static Func1<Throwable, Observable<WeatherResponse>> instance() {
        return INSTANCE;
    }

    @Override
    public Observable<WeatherResponse> call(Throwable throwable) {
        return WeatherApi.weatherUnavailable(throwable);
    }
}
