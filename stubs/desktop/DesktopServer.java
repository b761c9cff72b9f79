/*
 * Stand-in for the desktop device (type 6) that the app talks to over HTTP. Run it with
 * `java stubs/desktop/DesktopServer.java PORT FOLDER`; a saved desktop device's token is then
 * http://HOST:PORT.
 *   POST /receive  a JSON message {what, data} from a phone, kept in received
 *   GET  /text     this desktop's clipboard;  POST /text  form field text becomes the clipboard
 *   GET  /file     the newest file of FOLDER, named in Content-Disposition
 *   POST /upload   a multipart upload, saved in FOLDER under its file name
 */
package desktop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DesktopServer {

    public final File folder;
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    public volatile String clipboard = "";
    private final HttpServer server;

    public DesktopServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/receive", exchange -> {
            received.add(body(exchange));
            answer(exchange, 200, "received");
        });
        server.createContext("/text", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                for (String field : body(exchange).split("&")) {
                    if (field.startsWith("text=")) {
                        clipboard = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
                    }
                }
                answer(exchange, 200, "text received");
            } else {
                answer(exchange, 200, clipboard);
            }
        });
        server.createContext("/file", exchange -> {
            File newest = null;
            for (File file : folder.listFiles()) {
                if (file.isFile() && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
            if (newest == null) {
                answer(exchange, 404, "no file");
                return;
            }
            byte[] data = Files.readAllBytes(newest.toPath());
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=" + newest.getName());
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        server.createContext("/upload", exchange -> {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            // ISO-8859-1 keeps one char per byte, so indexes in text are indexes in body.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + type.substring(type.indexOf("boundary=") + 9);
            int nameStart = text.indexOf("filename=\"") + 10;
            String name = new File(text.substring(nameStart, text.indexOf('"', nameStart))).getName();
            int start = text.indexOf("\r\n\r\n", nameStart) + 4;
            int end = text.indexOf("\r\n" + delimiter, start);
            Files.write(new File(folder, name).toPath(), java.util.Arrays.copyOfRange(body, start, end));
            answer(exchange, 200, "saved " + name);
        });
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    public static void main(String[] args) throws IOException {
        DesktopServer server = new DesktopServer(Integer.parseInt(args[0]), new File(args[1]));
        server.start();
        System.out.println("Desktop stand-in on port " + server.port() + ", folder " + server.folder);
    }
}
