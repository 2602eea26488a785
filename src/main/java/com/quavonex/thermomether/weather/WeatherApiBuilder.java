/*
 * Fluent builder for WeatherApi: each setter stores one value and returns this, and build passes
 * all stored values to the package-private constructor. Unset doubles stay 0.0 and unset
 * references stay null, so build itself never fails. A null client makes requestWeather create its
 * own OkHttpClient on first use.
 */
package com.quavonex.thermomether.weather;

import com.squareup.okhttp.OkHttpClient;

public class WeatherApiBuilder {
    private WeatherProvider provider;
    private double latitude;
    private double longitude;
    private String appName;
    private OkHttpClient client;

    WeatherApiBuilder() {
    }

    public WeatherApi build() {
        return new WeatherApi(provider, latitude, longitude, appName, client);
    }

    public WeatherApiBuilder latitude(double lat) {
        this.latitude = lat;
        return this;
    }

    public WeatherApiBuilder provider(WeatherProvider provider) {
        this.provider = provider;
        return this;
    }

    public WeatherApiBuilder appName(String appName) {
        this.appName = appName;
        return this;
    }

    public WeatherApiBuilder longitude(double lon) {
        this.longitude = lon;
        return this;
    }

    @Override
    public String toString() {
        return "WeatherApi.WeatherApiBuilder(provider=" + this.provider + ", lat=" + this.latitude + ", lon=" + this.longitude + ", pname=" + this.appName + ", client=" + this.client + ")";
    }
}
