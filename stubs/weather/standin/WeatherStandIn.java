/*
 * Weather service stand-in: the real service cannot be reached here. A small HTTP server on this
 * machine that answers in the shape of the service's API 2.5 (find, weather, forecast and
 * forecast/daily, each by ?q=) from the cities in cities.json beside this file.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class WeatherStandIn {
    static final String BASE = "/data/2.5/";
    private static HttpServer server;

    /** Serves on localhost at the port given, 8089 by default, until stopped. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Weather stand-in at http://localhost:" + server.getAddress().getPort() + BASE);
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        final JsonArray cities = JsonParser.parseReader(new InputStreamReader(
                new FileInputStream("stubs/weather/cities.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(BASE, exchange -> answer(exchange, cities));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, JsonArray cities) throws IOException {
        String query = exchange.getRequestURI().getPath().substring(BASE.length());
        String q = "";
        String params = exchange.getRequestURI().getRawQuery();
        // Only q is read, so other parameters such as appid, units or cnt are ignored: no key is
        // checked and lists come back whole, as stored, unlike the service.
        for (String param : params == null ? new String[0] : params.split("&")) {
            if (param.startsWith("q=")) {
                q = URLDecoder.decode(param.substring(2), "UTF-8").trim();
            }
        }
        JsonObject body = new JsonObject();
        int status = 200;
        if (query.equals("find")) {
            // Every city whose name starts with the text, in any case.
            JsonArray list = new JsonArray();
            for (JsonElement city : cities) {
                JsonObject weather = city.getAsJsonObject().getAsJsonObject("weather");
                if (!q.isEmpty() && weather.get("name").getAsString().toLowerCase().startsWith(q.toLowerCase())) {
                    list.add(weather);
                }
            }
            body.addProperty("message", "like");
            body.addProperty("cod", "200");
            body.addProperty("count", list.size());
            body.add("list", list);
        } else {
            // "Name" or "Name,CC": the first city of that name, in that country when one is given.
            String[] parts = q.split(",");
            JsonObject found = null;
            for (JsonElement city : cities) {
                JsonObject weather = city.getAsJsonObject().getAsJsonObject("weather");
                if (found == null && weather.get("name").getAsString().equalsIgnoreCase(parts[0].trim())
                        && (parts.length < 2 || weather.getAsJsonObject("sys").get("country")
                                .getAsString().equalsIgnoreCase(parts[1].trim()))) {
                    found = city.getAsJsonObject();
                }
            }
            String list = query.equals("forecast") ? "forecast" : query.equals("forecast/daily") ? "daily" : null;
            if (found == null || (list == null && !query.equals("weather"))) {
                status = 404;
                body.addProperty("cod", "404");
                body.addProperty("message", found == null ? "city not found" : "Internal error");
            } else if (list == null) {
                // The stored object goes back as it stands, so its times and values never change
                // between calls, unlike the live service.
                body = found.getAsJsonObject("weather");
            } else {
                JsonObject city = new JsonObject();
                city.add("id", found.getAsJsonObject("weather").get("id"));
                city.add("name", found.getAsJsonObject("weather").get("name"));
                city.add("country", found.getAsJsonObject("weather").getAsJsonObject("sys").get("country"));
                body.add("city", city);
                body.addProperty("cod", "200");
                body.addProperty("cnt", found.getAsJsonArray(list).size());
                body.add("list", found.getAsJsonArray(list));
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
