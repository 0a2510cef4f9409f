// Stand-in for the design server, which can't be had here: a program of its own.
// GET /images/<n> answers {"images": [...]} with the URLs of the files in designs/<n>, read at each
// request, and /files/<n>/<name> serves those files.
package designserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

public class DesignServer {

    public static void main(String[] args) throws IOException {
        start(8765, new File("stubs/server/designs"));
    }

    public static HttpServer start(int port, File designs) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/images/", exchange -> {
            String cat = exchange.getRequestURI().getPath().substring("/images/".length());
            String[] names = new File(designs, cat).list();
            StringBuilder images = new StringBuilder();
            Arrays.sort(names = names == null ? new String[0] : names);
            for (String name : names) {
                images.append(images.length() == 0 ? "" : ",").append("\"http://localhost:" + port + "/files/" + cat + "/" + name + "\"");
            }
            send(exchange, 200, ("{\"images\":[" + images + "]}").getBytes("UTF-8"));
        });
        server.createContext("/files/", exchange -> {
            File file = new File(designs, exchange.getRequestURI().getPath().substring("/files/".length()));
            send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
