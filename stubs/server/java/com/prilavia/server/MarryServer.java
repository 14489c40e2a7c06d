// Backend replacement: stands in for the app's one server (the old literal http://server.example:88,
// now the setting marry.server.url), which can't be had. MarryApi posts every action to it as a form
// (actionType = upper-case hex MD5 of the action name, jsonString = the JSON body) or as
// multipart/form-data with a named file part. This server keeps its state in memory (Store), stores
// uploaded files in a data directory and serves them by GET, and writes the SMS it would send to its
// log. Plain Java 17 on the JDK's com.sun.net.httpserver and gson; it listens on loopback only.
package com.prilavia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MarryServer {

    /** One action of the protocol: reads the request, changes the store, returns the reply (a map, list or JsonElement). */
    interface Action {
        Object run(Request request) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path dataDir;
    private final Map<String, Action> actions = new HashMap<String, Action>();
    private final Map<String, String> names = new HashMap<String, String>();
    private final List<String> log = new ArrayList<String>();
    private final Map<String, String> lastSms = new HashMap<String, String>();

    private MarryServer(int port) throws IOException {
        store = new Store(readSeed());
        String dir = System.getProperty("marry.data");
        dataDir = (dir != null ? Files.createDirectories(Paths.get(dir)) : Files.createTempDirectory("marry-server"))
                .toAbsolutePath().normalize();
        // The registry, one line per area. An area is a class XxxActions(MarryServer) whose
        // register() calls add(actionName, handler) for each of its actions; a handler reads the
        // Request, works on the store (holding its lock) and returns the reply object. A new area
        // gets its own class and one line here.
        new AccountActions(this).register();
        new WeddingActions(this).register();
        new PicWallActions(this).register();
        new WeddingListActions(this).register();
        new BudgetActions(this).register();
        new MilepostActions(this).register();
        new HomeActions(this).register();
        new UpdateActions(this).register();
        new FriendActions(this).register();
        new InviteActions(this).register();
        new SettingActions(this).register();
        new BizActions(this).register();
        new MessageActions(this).register();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/2/statuses/", new WeiboStatuses(this)::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the given port (0 = any free port). */
    public static MarryServer start(int port) {
        try {
            return new MarryServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("server not started", e);
        }
    }

    public static void main(String[] args) {
        MarryServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("MarryServer at " + server.baseUrl() + " (data in " + server.dataDir + ")");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The lines the server has logged so far (actions, unknown actions, SMS). */
    public synchronized List<String> log() {
        return new ArrayList<String>(log);
    }

    /** The last SMS text sent to the phone number, or null: what the user would read on that phone. */
    public synchronized String lastSmsTo(String phone) {
        return lastSms.get(phone);
    }

    synchronized void log(String line) {
        log.add(line);
        System.out.println(line);
    }

    /** There is no SMS gateway: the message goes to the log and is kept as the phone's last one. */
    void sendSms(String phone, String text) {
        synchronized (this) {
            lastSms.put(phone, text);
        }
        log("SMS to " + phone + ": " + text);
    }

    /** Registers an action under its name and under the upper-case hex MD5 that MarryApi sends. */
    void add(String name, Action action) {
        for (String key : new String[] {name, md5(name).toUpperCase(Locale.ROOT)}) {
            actions.put(key, action);
            names.put(key, name);
        }
    }

    /** Stores an uploaded file and returns the absolute URL it is served at. */
    String saveFile(Request.Upload upload) throws IOException {
        String name = upload.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : ".jpg";
        String stored = store.nextId() + ext;
        Files.write(dataDir.resolve(stored), upload.data);
        return baseUrl() + "/files/" + stored;
    }

    /** A reply object from keys and values in turn; a null value goes out as JSON null. */
    static Map<String, Object> reply(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Path seedPath() {
        return Paths.get(System.getProperty("marry.seed", "stubs/server/seed.json")).toAbsolutePath();
    }

    private static Path seedDir() {
        return seedPath().resolveSibling("seed").normalize();
    }

    /** The absolute URL of a seed path such as /seed/a.png; "" and absolute URLs stay as they are. */
    String seedUrl(String path) {
        return path.startsWith("/") ? baseUrl() + path : path;
    }

    private static JsonObject readSeed() throws IOException {
        Path path = seedPath();
        if (!Files.exists(path)) {
            System.out.println("MarryServer: no seed at " + path.toAbsolutePath());
            return new JsonObject();
        }
        return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                serveFile(exchange, path);
            } else if ("POST".equals(exchange.getRequestMethod())) {
                runAction(exchange);
            } else {
                send(exchange, 405, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            log("error: " + e);
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void runAction(HttpExchange exchange) throws Exception {
        Request request = Request.read(exchange);
        Action action = actions.get(request.actionType);
        Object reply;
        if (action == null) {
            log("unknown action " + request.actionType + " " + request.jsonString);
            reply = reply("type", "0", "type_msg", "unknown action");
        } else {
            synchronized (store) {
                reply = action.run(request);
            }
        }
        String body = GSON.toJson(reply);
        log(names.get(request.actionType) + " " + request.jsonString + " -> " + body);
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * GET /files/<name>: an uploaded file; GET /seed/<name>: a picture or page of the seed data (the folder seed
     * beside the seed file). A size variant that the app asks for (CommonUtils.buildPhotoFileName: b_700.png)
     * falls back to the original.
     */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        Path root = path.startsWith("/files/") ? dataDir : path.startsWith("/seed/") ? seedDir() : null;
        Path file = root == null ? null : root.resolve(path.substring(path.indexOf('/', 1) + 1)).normalize();
        if (file != null && !Files.isRegularFile(file)) {
            file = file.resolveSibling(file.getFileName().toString().replaceFirst("_\\d+(\\.\\w+)?$", "$1"));
        }
        if (file == null || !file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = Files.probeContentType(file);
        send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
