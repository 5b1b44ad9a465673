// Stand-in for the promo server behind ApiUrl.BASE_URL, which is not to be had: serves the promos
// of myads.json as api.php and the files beside it (their images) by name. The app reaches it as
// an HTTP proxy: run it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
// Start, from the project folder: java stubs/promo/PromoServer.java [port, 8080]

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PromoServer {

    public static void main(String[] args) throws Exception {
        Path folder = Paths.get("stubs", "promo");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Path file = folder.resolve(name.equals("api.php") ? "myads.json" : name);
            boolean found = Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Promo server on 127.0.0.1:" + port);
    }
}
