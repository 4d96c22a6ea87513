// Stand-in for the app's REST server (tcapi, http://gps.api.example:83/tcapi/...): a small working
// replacement on the JDK's com.sun.net.httpserver and Gson. It serves /tcapi/api/<service path>,
// /tcapi/content/* and the H5 page /tcapi/InnerWeb/views/taskDetail.html on 127.0.0.1 and a free
// port, answers from a fresh copy of server-data.json per start, and keeps the requests it received.
// The app reaches it through the system property "palmcartreasure.server" (NetManager.resolve).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Every path of the app's server starts with this. */
    static final String ROOT = "/tcapi/";

    /** Computes an answer: a JsonElement (sent as JSON) or a File (sent as bytes); null means 404. */
    interface Handler {
        Object handle(Request request);
    }

    /** A non-JSON answer: bytes with their type and, for downloads, a file name. */
    static final class File {
        final String contentType;
        final byte[] bytes;
        final String fileName;

        File(String contentType, byte[] bytes, String fileName) {
            this.contentType = contentType;
            this.bytes = bytes;
            this.fileName = fileName;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Api api;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    private StubServer(Api api) throws IOException {
        this.api = api;
        api.routes(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stubserver");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on 127.0.0.1 and a free port, with a fresh copy of the data. */
    public static StubServer start() throws IOException {
        return new StubServer(new Api(Store.load()));
    }

    /** "http://127.0.0.1:<port>", the value for the system property "palmcartreasure.server". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Adds a record (JSON) to a list of the data, e.g. a "track" point that a device reports later. */
    public void addRecord(String list, String json) {
        synchronized (api) {
            api.add(list, GSON.fromJson(json, JsonObject.class));
        }
    }

    /** The requests received so far, oldest first (a copy). */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /**
     * The last request whose path is the given one or ends with "/" + it, e.g. "user/login" or
     * "/tcapi/api/user/login"; null when there was none.
     */
    public Request lastRequest(String path) {
        String tail = path.startsWith("/") ? path : "/" + path;
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request request = requests.get(i);
            if (request.path.endsWith(tail)) {
                return request;
            }
        }
        return null;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            Request request = read(exchange);
            requests.add(request);
            Handler handler = request.path.startsWith(ROOT)
                    ? routes.get(request.method + " " + request.path.substring(ROOT.length())) : null;
            Object answer;
            synchronized (api) {
                answer = handler == null ? null : handler.handle(request);
            }
            if (answer instanceof File) {
                File file = (File) answer;
                if (file.fileName != null) {
                    exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\""
                            + URLEncoder.encode(file.fileName, "UTF-8").replace("+", "%20") + "\"");
                }
                send(exchange, 200, file.contentType, file.bytes);
            } else if (answer instanceof JsonElement) {
                send(exchange, 200, "application/json; charset=utf-8",
                        GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject notFound = new JsonObject();
                notFound.addProperty("Code", 404);
                notFound.addProperty("Msg", "not found: " + request.method + " " + request.path);
                send(exchange, 404, "application/json; charset=utf-8",
                        notFound.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            JsonObject failure = new JsonObject();
            failure.addProperty("Code", 500);
            failure.addProperty("Msg", String.valueOf(e));
            send(exchange, 500, "application/json; charset=utf-8", failure.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (!query.containsKey(name)) {
                    query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        Map<String, Object> json = null;
        Map<String, String> parts = Collections.emptyMap();
        Map<String, String> files = Collections.emptyMap();
        Map<String, byte[]> fileBytes = Collections.emptyMap();
        if (contentType != null && contentType.startsWith("multipart/")) {
            Multipart multipart = new Multipart(contentType, body);
            parts = multipart.texts;
            files = multipart.fileNames;
            fileBytes = multipart.fileBytes;
        } else if (text.trim().startsWith("{")) {
            try {
                json = GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
            } catch (RuntimeException e) {
                json = null; // not JSON: kept as text only
            }
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query, json, text,
                parts, files, fileBytes, exchange.getRequestHeaders().getFirst("Host"));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
