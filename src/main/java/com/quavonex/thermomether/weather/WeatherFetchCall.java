/*
 * Rx Func0 factory for Observable.defer: each subscription, including each retry, calls
 * requestWeather on the bound WeatherApi, so every attempt makes a new HTTP request.
 */
package com.quavonex.thermomether.weather;

import rx.Observable;
import rx.functions.Func0;

final class WeatherFetchCall implements Func0<Observable<WeatherResponse>> {
    private final WeatherApi weatherApi;

    private WeatherFetchCall(WeatherApi weatherApi) {
        this.weatherApi = weatherApi;
    }

    public static Func0<Observable<WeatherResponse>> of(WeatherApi weatherApi) {
        return new WeatherFetchCall(weatherApi);
    }

    @Override
    public Observable<WeatherResponse> call() {
        return weatherApi.requestWeather();
    }
}
