/*
 * Replacement for the app's two servers, which cannot be reached from here: the weather API and the
 * update manifest. JDK only. Start: java stubs/server/stubserver/StubServer.java PORT [manifest.json]
 *   GET /?lat=&lon=&pname=&provider=   weather computed from the coordinates and the provider;
 *                                      403 unless X-Sign is the MD5 hex of the raw query and the
 *                                      coordinates are in range
 *   GET /apps-stuff/version_check.json the manifest file (default stubs/server/version_check.json)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class StubServer {

    public static void main(String[] args) throws IOException {
        Path manifest = Paths.get(args.length > 1 ? args[1] : "stubs/server/version_check.json");
        HttpServer server = start(Integer.parseInt(args[0]), manifest);
        System.out.println("Stub servers on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts both servers on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port, Path manifest) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/apps-stuff/version_check.json")) {
                send(exchange, 200, new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
            } else if (path.equals("/")) {
                weather(exchange);
            } else {
                send(exchange, 404, "{}");
            }
        });
        server.start();
        return server;
    }

    /** The current temperature in °C: colder toward the poles, shifted by longitude and provider. */
    public static double temperature(double lat, double lon, String provider) {
        double t = 28 - 0.45 * Math.abs(lat) + 2 * Math.sin(Math.toRadians(lon))
                + ("openstreetmap".equals(provider) ? 0.5 : 0);
        return Math.round(t * 10) / 10.0;
    }

    private static void weather(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String sign = exchange.getRequestHeaders().getFirst("X-Sign");
        if (query == null || !md5Hex(query).equals(sign) || !params.keySet().containsAll(
                java.util.Arrays.asList("lat", "lon", "pname", "provider"))) {
            send(exchange, 403, "{\"error\": \"forbidden\"}");
            return;
        }
        double lat, lon;
        try {
            lat = Double.parseDouble(params.get("lat"));
            lon = Double.parseDouble(params.get("lon"));
        } catch (NumberFormatException e) {
            lat = Double.NaN;
            lon = Double.NaN;
        }
        if (!(Math.abs(lat) <= 90 && Math.abs(lon) <= 180)) {
            send(exchange, 403, "{\"error\": \"bad coordinates\"}");
            return;
        }
        double temp = temperature(lat, lon, params.get("provider"));
        String code = temp < 0 ? "16" : temp < 15 ? "26" : "32";
        LocalDate today = LocalDate.now();
        send(exchange, 200, String.format(Locale.ROOT,
                "{\"data\": {\"condition\": {\"temp\": %.1f, \"code\": \"%s\"}, \"forecast\": [{\"_rawDate\": %d, "
                        + "\"date\": \"%s\", \"low\": %.1f, \"high\": %.1f, \"code\": \"%s\"}]}}",
                temp, code, today.toEpochDay(), today.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)),
                temp - 4, temp + 4, code));
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
