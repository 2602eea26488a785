/*
 * Fetches weather for one coordinate over HTTP and turns it into a RawReading. observeWeather
 * wraps requestWeather in Observable.defer through WeatherFetchCall, so each retry sends a fresh
 * request. Once retries run out, the error is logged and replaced by WeatherUnavailableException,
 * and a successful WeatherResponse is mapped through WeatherResponseMapper. The static helpers are
 * the targets of those small Rx function classes.
 */
package com.quavonex.thermomether.weather;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.quavonex.thermomether.core.RawReading;
import com.quavonex.thermomether.core.errors.WeatherUnavailableException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class WeatherApi {
    WeatherProvider provider;
    double latitude;
    double longitude;
    String appName;
    OkHttpClient client;

    public static WeatherApiBuilder builder() {
        return new WeatherApiBuilder();
    }

    public Observable<RawReading> observeWeather() {
        // retry(3) resubscribes up to three times after the first failure, so at most four
        // requests go out; doOnError then sees only the final error.
        return Observable.defer(WeatherFetchCall.of(this))
                .retry(3L)
                .doOnError(WeatherErrorLogger.instance())
                .onErrorResumeNext(WeatherErrorFallback.instance())
                .map(WeatherResponseMapper.instance());
    }

    
    /**
     * Errors are passed to Observable.error instead of being thrown, so callers see them in the returned
     * chain.
     */
    final Observable<WeatherResponse> requestWeather() {
        // A client the builder did not supply is created once and kept for later calls.
        if (client == null) {
            client = new OkHttpClient();
        }
        client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

        // The thermometer.weatherUrl system property can replace the base URL; only its scheme and
        // authority are kept, and the path is always the root.
        Uri base = Uri.parse(System.getProperty("thermometer.weatherUrl", "https://weatherapi.example"));
        // Coordinates use three decimals in an English locale so the separator is always a dot;
        // for example, 51.50735 becomes 51.507.
        Uri uri = new Uri.Builder()
                .scheme(base.getScheme())
                .encodedAuthority(base.getEncodedAuthority())
                .path("/")
                .appendQueryParameter("lat", String.format(Locale.ENGLISH, "%.3f", latitude))
                .appendQueryParameter("lon", String.format(Locale.ENGLISH, "%.3f", longitude))
                .appendQueryParameter("pname", appName)
                .appendQueryParameter("provider", provider.label)
                .build();

        // X-Sign is the MD5 hex of this same uri's query, in the decoded form that getQuery
        // returns.
        Request request = new Request.Builder()
                .header("X-Sign", md5Hex(uri.getQuery()))
                .url(uri.toString())
                .get()
                .build();
        try {
            Response response = client.newCall(request).execute();
            String json = response.body().string();

            // A non-200 status becomes an error carrying the response body, and retry counts it as
            // a failed attempt.
            if (response.code() != 200) {
                return Observable.error(new Throwable("ERROR :(" + json));
            } else {
                // API returns { data: {}}
                JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                return Observable.just(
                        new Gson().fromJson(jsonObject.toString(), WeatherResponse.class));
            }
        } catch (IOException e) {
            return Observable.error(e);
        } catch (JSONException e) {
            return Observable.error(e);
        }
    }

    WeatherApi(WeatherProvider provider, double latitude, double longitude, String appName, OkHttpClient client) {
        this.provider = provider;
        this.latitude = latitude;
        this.longitude = longitude;
        this.appName = appName;
        this.client = client;
    }

    static void logError(Throwable e) {
        Log.e("CAN", "ASASDASD" + e.getMessage());
    }

    static Observable<WeatherResponse> weatherUnavailable(Throwable t) {
        return Observable.error(new WeatherUnavailableException());
    }

    /**
     * The current temperature comes from the condition, and the minimum and maximum come from the
     * first forecast day only; an empty forecast array throws.
     */
    static RawReading toRawReading(WeatherResponse wr) {
        Log.e("CAN", "BIT" + wr.condition.temp);
        return RawReading.builder()
                .setCurTempC(wr.condition.temp)
                .setMinTempC(wr.forecast[0].low)
                .setMaxTempC(wr.forecast[0].high)
                .build();
    }

    private String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(message.getBytes());
            byte[] digest = md.digest();
            StringBuilder hex = new StringBuilder(digest.length << 1);
            for (int i = 0; i < digest.length; i++) {
                // High nibble, then low nibble, as lowercase hex: byte 0x3F gives '3' then 'f', so
                // a 16-byte digest yields 32 characters.
                hex.append(Character.forDigit((digest[i] & 0xf0) >> 4, 16));
                hex.append(Character.forDigit(digest[i] & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; the header then carries this fixed string instead
        // of a digest.
        return "___";
    }
}
