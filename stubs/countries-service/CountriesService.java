/*
 * Stand-in for the countries web service that the app POSTs to
 * (http://countries-service.example/Services/countries.json and .../languages.json).
 * Serves the data files beside this one by the last part of the request's path, on 127.0.0.1;
 * a request sent through an HTTP proxy, with an absolute URI, is served the same way.
 * Anything else is answered 404. Run from the project's root:
 *     java stubs/countries-service/CountriesService.java [port]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class CountriesService {

    private static final Path DATA = Path.of("stubs", "countries-service");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", CountriesService::serve);
        server.start();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = path.matches("/Services/(countries|languages)\\.json")
                ? DATA.resolve(path.substring("/Services/".length())) : null;
        exchange.getRequestBody().readAllBytes();
        if (file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
