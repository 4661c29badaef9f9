// Replacement for the app's content server, which can't be had here. Run from the project's folder:
//   java stubs/server/ContentServer.java [folder] [port]
// GET /api/v2/initial-request answers with data/<X-BUNDLE>.json; GET /files/<name> serves
// files/<name>. A missing header, an unknown bundle or an unknown file is a 404.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentServer {

    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args.length > 0 ? args[0] : "stubs/server");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        start(folder, port);
        System.out.println("Content server on http://localhost:" + port + "/ serving " + folder);
    }

    public static HttpServer start(Path folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/v2/initial-request", exchange -> {
            String bundle = exchange.getRequestHeaders().getFirst("X-BUNDLE");
            send(exchange, bundle == null ? null : child(folder.resolve("data"), bundle + ".json"), "application/json");
        });
        server.createContext("/files/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            send(exchange, child(folder.resolve("files"), name), "application/octet-stream");
        });
        server.start();
        return server;
    }

    /** The named file directly inside dir, or null when there is none. */
    private static Path child(Path dir, String name) {
        Path file = dir.resolve(name).normalize();
        return file.getParent().equals(dir.normalize()) && Files.isRegularFile(file) ? file : null;
    }

    private static void send(HttpExchange exchange, Path file, String type) throws IOException {
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
