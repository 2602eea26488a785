package com.quavonex.thermomether.weather;

/**
 * Defers requestWeather until the chain calls call().
 */
final class WeatherFetchCall implements b.c.e {
    private final WeatherApi weatherApi;

    private WeatherFetchCall(WeatherApi weatherApi) {
        this.weatherApi = weatherApi;
    }

    public static b.c.e of(WeatherApi weatherApi) {
        return new WeatherFetchCall(weatherApi);
    }

    @Override
    public Object call() {
        return weatherApi.requestWeather();
    }
}
