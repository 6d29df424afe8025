// Replacement for the app's own server, https://www.workout-host.example, which can't be had here: the
// arms and chest boards that MainActivity posts to and reads, kept in memory. stubs/hosts points the host
// name at 127.0.0.1 (-Djdk.net.hosts.file); the replacement listens there, with the key and certificate
// of the javax.net.ssl.keyStore that the build makes.
package workouthost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.SSLContext;

public final class WorkoutHost {
    record Entry(String name, String email, String mesurement, double value) {}

    /** Starts the replacement on 127.0.0.1:port with empty boards; server.stop(0) ends it. */
    public static HttpServer start(int port) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        board(server, "/armsenter.php", "/armsrankread.php", "/getranks.php");
        board(server, "/chestenter.php", "/chestrankread.php", "/getranksC.php");
        server.start();
        return server;
    }

    private static void board(HttpServer server, String enter, String rankRead, String ranks) {
        Map<String, Entry> entries = new LinkedHashMap<String, Entry>();
        server.createContext(enter, exchange -> {
            Map<String, String> form = form(exchange);
            String mesurement = form.getOrDefault("mesurement", "");
            double value;
            try {
                value = Double.parseDouble(mesurement.split(" ")[0]);
            } catch (NumberFormatException e) {
                respond(exchange, 400, "mesurement is not a number\n");
                return;
            }
            String email = form.getOrDefault("email", "");
            entries.put(email, new Entry(form.getOrDefault("name", ""), email, mesurement, value));
            respond(exchange, 200, "");
        });
        server.createContext(rankRead, exchange -> {
            List<Entry> sorted = sorted(entries);
            String email = exchange.getRequestHeaders().getFirst("QQ");
            String body = "";
            for (int i = 0; i < sorted.size(); i++) {
                if (sorted.get(i).email().equals(email)) {
                    body = (i + 1) + "\n";
                }
            }
            respond(exchange, 200, body);
        });
        server.createContext(ranks, exchange -> {
            int rows;
            try {
                rows = Integer.parseInt(exchange.getRequestHeaders().getFirst("QN"));
            } catch (NumberFormatException e) {
                rows = -1;
            }
            if (rows < 0) {
                respond(exchange, 400, "QN is not a whole number\n");
                return;
            }
            List<Entry> sorted = sorted(entries);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < Math.min(rows, sorted.size()); i++) {
                Entry entry = sorted.get(i);
                body.append(i + 1).append(". ").append(entry.name()).append(' ').append(entry.mesurement()).append("<br/>\n");
            }
            respond(exchange, 200, body.toString());
        });
    }

    /** The board from the largest measurement down; equal ones keep the order they were first posted in. */
    private static List<Entry> sorted(Map<String, Entry> entries) {
        List<Entry> sorted = new ArrayList<Entry>(entries.values());
        sorted.sort(Comparator.comparingDouble(Entry::value).reversed());
        return sorted;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Charset charset = type != null && type.contains("charset=")
                ? Charset.forName(type.substring(type.indexOf("charset=") + 8).trim()) : StandardCharsets.UTF_8;
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), charset), URLDecoder.decode(pair.substring(eq + 1), charset));
            }
        }
        return form;
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
