// Stand-in for the app's rating and image server, which is not here: a small working replacement
// on the JDK's HTTP server. Run from the project's root: java stubs/ServidorRating.java [port]
// POST accion=registrar_rating&id=..&rating=.. (the setting servidor_rating, path /rating) records
// the vote and answers with that id's average and count of votes; GET /images/NAME serves
// stubs/images/NAME.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServidorRating {

    static final Map<String, List<Float>> votos = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/rating", ServidorRating::rating);
        server.createContext("/images/", ServidorRating::image);
        server.start();
        System.out.println("ServidorRating en el puerto " + port);
    }

    static void rating(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        if (!"registrar_rating".equals(form.get("accion"))) {
            reply(exchange, 400, "accion desconocida".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String id = form.get("id");
        float suma = 0;
        int cuenta;
        synchronized (votos) {
            List<Float> lista = votos.computeIfAbsent(id, k -> new ArrayList<>());
            lista.add(Float.parseFloat(form.get("rating")));
            for (float v : lista) {
                suma += v;
            }
            cuenta = lista.size();
        }
        String json = "{\"id\":\"" + id + "\",\"promedio\":" + (suma / cuenta) + ",\"votos\":" + cuenta + "}";
        reply(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    static void image(HttpExchange exchange) throws IOException {
        String name = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
        Path file = Paths.get("stubs", "images", name);
        if (Files.isRegularFile(file)) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            reply(exchange, 200, Files.readAllBytes(file));
        } else {
            reply(exchange, 404, "no existe".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
