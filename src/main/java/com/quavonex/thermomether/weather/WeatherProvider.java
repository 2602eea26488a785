/*
 * Weather backends; each label is sent as the provider query parameter.
 */
package com.quavonex.thermomether.weather;

public enum WeatherProvider {
    YAHOO("yahoo"),
    OPENSTREETMAP("openstreetmap");

    final String label;

    WeatherProvider(String label) {
        this.label = label;
    }
}
