package com.quavonex.thermomether.weather;

import rx.functions.Func0;

/**
 * Defers requestWeather until the chain calls call().
 */
final class WeatherFetchCall implements Func0 {
    private final WeatherApi weatherApi;

    private WeatherFetchCall(WeatherApi weatherApi) {
        this.weatherApi = weatherApi;
    }

    public static Func0 of(WeatherApi weatherApi) {
        return new WeatherFetchCall(weatherApi);
    }

    @Override
    public Object call() {
        return weatherApi.requestWeather();
    }
}
