package com.cyvivik.logistics.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the logistics server, which is not part of this project and cannot be had: the app
 * sends every value RSA-encrypted for a private key that only the real server holds. This plain
 * HTTP server on 127.0.0.1 (a free port) records each request and answers each path with the
 * status and text that its caller set for that path (404 for a path with no answer). The app
 * reaches it through the "serveraddr" setting.
 */
public class StubServer {

    /** One request as it arrived. */
    public static class Request {
        public final String method;
        public final String path;
        /** The query of a GET or the form body of a POST, still URL-encoded. */
        public final String params;
        public final String authorization;

        Request(String method, String path, String params, String authorization) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.authorization = authorization;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private final HttpServer server;

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String params = "GET".equals(method) ? exchange.getRequestURI().getRawQuery() : body;
            requests.add(new Request(method, path, params,
                    exchange.getRequestHeaders().getFirst("Authorization")));
            String answer = answers.get(path);
            byte[] bytes = (answer == null ? "no answer set for " + path : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : statuses.get(path), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** The base URL to put in the app's "serveraddr" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers every later request to path with this text. */
    public void answer(String path, String text) {
        answer(path, 200, text);
    }

    /** Answers every later request to path with this HTTP status and text. */
    public void answer(String path, int status, String text) {
        statuses.put(path, status);
        answers.put(path, text);
    }

    public void stop() {
        server.stop(0);
    }
}
