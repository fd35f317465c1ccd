package com.ixvario.market.service;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for the K-line candle server, on loopback only: GET /kline/query_unite_candle_data
 * answers the candles of the asked market, base, quote and interval whose date lies from start to
 * end (epoch seconds), from a candle data file:
 * <pre>{"relative": true, "series": [{"market": "binance", "base": "BTC", "quote": "USDT",
 *   "interval": "1h", "candles": [[date, open, high, low, close, volume], ...]}]}</pre>
 * With "relative" the dates count back from now (0 is the current interval's start, -3600 the one
 * before it), so the file serves recent candles whenever it is run. pre_has_more says whether older
 * candles exist. An unknown series gets 404, a request without the parameters 400.
 * Run alone: java -cp ... com.ixvario.market.service.KlineCandleServer DATA_FILE PORT
 */
public class KlineCandleServer {
    private final HttpServer server;
    private final Map<String, double[][]> series = new HashMap<>();

    private KlineCandleServer(JsonObject data, int port) throws IOException {
        boolean relative = data.has("relative") && data.get("relative").getAsBoolean();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            String interval = s.get("interval").getAsString();
            long step = intervalSeconds(interval);
            JsonArray candles = s.getAsJsonArray("candles");
            double[][] rows = new double[candles.size()][];
            for (int i = 0; i < rows.length; i++) {
                JsonArray c = candles.get(i).getAsJsonArray();
                rows[i] = new double[6];
                for (int k = 0; k < 6; k++) {
                    rows[i][k] = c.get(k).getAsDouble();
                }
                if (relative) {
                    rows[i][0] += now - now % step;
                }
            }
            series.put(key(s.get("market").getAsString(), s.get("base").getAsString(),
                    s.get("quote").getAsString(), interval), rows);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/kline/query_unite_candle_data", this::handle);
        server.start();
    }

    /**
     * Starts serving dataFile on 127.0.0.1:port (0 picks a free port). A relative path not found
     * here is looked up one folder up (tests run in app/, paths are given from the checkout root).
     */
    public static KlineCandleServer start(String dataFile, int port) throws IOException {
        java.nio.file.Path path = Paths.get(dataFile);
        if (!Files.exists(path) && !path.isAbsolute()) {
            path = Paths.get("..").resolve(dataFile);
        }
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new KlineCandleServer(new Gson().fromJson(reader, JsonObject.class), port);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String key(String market, String base, String quote, String interval) {
        return market + "|" + base + "|" + quote + "|" + interval;
    }

    private static long intervalSeconds(String interval) {
        long n = Long.parseLong(interval.substring(0, interval.length() - 1));
        switch (interval.charAt(interval.length() - 1)) {
            case 'm':
                return n * 60;
            case 'h':
                return n * 3600;
            default:
                return n * 86400;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{\"error\":\"GET only\"}");
            return;
        }
        long start;
        long end;
        try {
            start = Long.parseLong(q.get("start"));
            end = Long.parseLong(q.get("end"));
        } catch (RuntimeException e) {
            reply(exchange, 400, "{\"error\":\"start and end are required\"}");
            return;
        }
        double[][] rows = series.get(key(q.get("market"), q.get("base"), q.get("quote"), q.get("interval")));
        if (rows == null) {
            reply(exchange, 404, "{\"error\":\"unknown pair or interval\"}");
            return;
        }
        JsonArray prices = new JsonArray();
        boolean older = false;
        for (double[] r : rows) {
            if (r[0] < start) {
                older = true;
            } else if (r[0] <= end) {
                JsonObject p = new JsonObject();
                p.addProperty("date", (long) r[0]);
                p.addProperty("open", r[1]);
                p.addProperty("high", r[2]);
                p.addProperty("low", r[3]);
                p.addProperty("close", r[4]);
                p.addProperty("volume", r[5]);
                prices.add(p);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("base", q.get("base"));
        body.addProperty("quote", q.get("quote"));
        body.addProperty("market", q.get("market"));
        body.addProperty("intervalType", q.get("interval"));
        body.addProperty("pre_has_more", older);
        body.add("history_price", prices);
        reply(exchange, 200, body.toString());
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        KlineCandleServer s = start(args[0], Integer.parseInt(args[1]));
        System.out.println("kline server on 127.0.0.1:" + s.getPort());
    }
}
