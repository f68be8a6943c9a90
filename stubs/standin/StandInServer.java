// Stand-in for the app's server, whose PHP API can't be had. It serves the seasons, episodes and
// casts of a plain data file (data.tsv beside this file) on loopback, every field Base64-encoded as
// the app decodes it; it decodes the Base64 form fields that the app sends, filters by lesson and
// language, and records the views and messaging tokens that it is sent.
// Run: java -cp <classes> standin.StandInServer [port] (8080 by default).
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    public static final Path DATA = Paths.get("stubs/standin/data.tsv");
    /** Each view as "videoid langid playerid", decoded. */
    public static final List<String> views = new CopyOnWriteArrayList<>();
    /** Each token as "fbtoken userid", decoded. */
    public static final List<String> tokens = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DATA, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, rows));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, List<String[]> rows) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        List<Map<String, String>> list = new ArrayList<>();
        String body = null;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "seasons_api_new.php":
                for (String[] r : rows) {
                    if (r[0].equals("season") && r[2].equals(decode(form.get("langid")))) {
                        long episodes = rows.stream().filter(e -> e[0].equals("episode") && e[2].equals(r[1]) && e[3].equals(r[2])).count();
                        list.add(encoded("_id", r[1], "season", r[3], "totalvideos", episodes + "", "image", r[4]));
                    }
                }
                break;
            case "videos_api_new.php":
                for (String[] r : rows) {
                    if (r[0].equals("episode") && r[2].equals(decode(form.get("lessonid"))) && r[3].equals(decode(form.get("langid")))) {
                        list.add(encoded("_id", r[1], "lessonid", r[2], "title", r[4], "videolink", r[5], "detail", r[6], "dated", r[7]));
                    }
                }
                break;
            case "casts_api.php":
                for (String[] r : rows) {
                    if (r[0].equals("cast")) {
                        list.add(encoded("_id", r[1], "name", r[2], "dramaname", r[3], "detail", r[4], "image", r[5]));
                    }
                }
                break;
            case "video_view_api.php":
                views.add(decode(form.get("videoid")) + " " + decode(form.get("langid")) + " " + form.get("playerid"));
                body = "1";
                break;
            case "firebasetoken_api.php":
                tokens.add(decode(form.get("fbtoken")) + " " + form.get("userid"));
                body = "1";
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = (body != null ? body : new Gson().toJson(list)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body != null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The app sends Base64 with line breaks (Android's Base64.DEFAULT); a missing field is "". */
    private static String decode(String value) {
        return value == null ? "" : new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8);
    }

    private static Map<String, String> encoded(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], Base64.getEncoder().encodeToString(keysAndValues[i + 1].getBytes(StandardCharsets.UTF_8)));
        }
        return row;
    }
}
