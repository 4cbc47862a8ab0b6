package gstapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Stand-in for the GST taxpayer web API that ApiInterface calls, which can't be reached here. It
 * serves GET /api/search?gstin=X (the registration record) and GET /api/returnstatus?gstin=X (the
 * returns filed) on 127.0.0.1 from the made-up taxpayers in stubs/gstapi/taxpayers.json; an unknown
 * or malformed GSTIN gets status_code 0 with an error. Run on its own:
 * mvn -q exec:java -Dexec.mainClass=gstapi.GstApiServer -Dexec.args=PORT, port 8080 by default.
 */
public class GstApiServer {

    private static final Pattern GSTIN = Pattern.compile("\\d{2}[A-Z]{5}\\d{4}[A-Z][1-9A-Z]Z[0-9A-Z]");

    private final JsonObject taxpayers;
    private final HttpServer server;

    public GstApiServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/gstapi/taxpayers.json"))) {
            taxpayers = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/search", exchange -> answer(exchange, false));
        server.createContext("/api/returnstatus", exchange -> answer(exchange, true));
        server.start();
    }

    /**
     * The address to give ApiClient.BASE_URL, e.g. http://127.0.0.1:8080/.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange, boolean returns) throws IOException {
        String gstin = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("gstin=")) {
                gstin = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8.name()).trim();
            }
        }
        JsonObject body = new JsonObject();
        JsonElement record = taxpayers.get(gstin);
        boolean wellFormed = GSTIN.matcher(gstin).matches();
        if (!wellFormed || record == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error_cd", wellFormed ? "GSTIN_NOT_FOUND" : "GSTIN_INVALID");
            error.addProperty("message", wellFormed
                    ? "No taxpayer is registered under " + gstin : "'" + gstin + "' is not a valid GSTIN");
            body.addProperty("status_code", 0);
            body.add("error", error);
        } else if (returns) {
            JsonObject data = new JsonObject();
            JsonElement filed = record.getAsJsonObject().get("returns");
            data.add("EFiledlist", filed == null ? new JsonArray() : filed);
            body.addProperty("status_code", 1);
            body.add("data", data);
        } else {
            body = record.getAsJsonObject().deepCopy();
            body.remove("returns");
            body.addProperty("status_code", 1);
            body.addProperty("gstin", gstin);
        }
        body.addProperty("fetchTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()));
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        GstApiServer server = new GstApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("GST API stand-in at " + server.url());
    }
}
