package com.quavonex.thermomether.core.errors;

/**
 * The weather could not be fetched. It is a TrackerException, so the download-error dialog covers
 * it.
 */
public class WeatherUnavailableException extends TrackerException {
}
