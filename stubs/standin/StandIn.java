// Stand-in for the servers the app talks to, which can't be had here: its REST API (/api/v1/), Pusher's
// websocket, Parse, the popup text service and Foursquare, all on one loopback port, with in-memory state and
// the catalogues of the JSON files in stubs/standin/data/. The routes live in the area classes beside this one.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class StandIn extends NanoWSD {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A route's work: answers a call. */
    public interface Handler {
        Response handle(Call call) throws Exception;
    }

    /** An answer with a status and a body; every error carries a body, as the app reads none without one. */
    public static class Reply extends RuntimeException {
        final int status;
        final String body;

        public Reply(int status, String detail) {
            super(detail);
            this.status = status;
            JsonObject o = new JsonObject();
            o.addProperty("detail", detail);
            this.body = o.toString();
        }

        public Reply(int status, JsonElement body) {
            super(body.toString());
            this.status = status;
            this.body = body.toString();
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            // Paths match with or without their trailing slash.
            this.pattern = Pattern.compile(regex.toString().replaceAll("/$", "") + "/?");
        }
    }

    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    public final JsonObject data;
    public final String base;

    /** Users by id, in the shape of the app's UserEntity.Response, plus the server's own keys starting with "_". */
    public final Map<Integer, JsonObject> users = new ConcurrentHashMap<>();
    /** Access tokens and refresh tokens to user ids. */
    public final Map<String, Integer> accessTokens = new ConcurrentHashMap<>();
    public final Map<String, Integer> refreshTokens = new ConcurrentHashMap<>();
    /** The mails the server would have sent: to, subject and the link with its token. */
    public final List<JsonObject> outbox = new CopyOnWriteArrayList<>();

    /** Moments by id, in the shape of the app's MomentEntity.Response, plus the server's own keys starting with "_". */
    public final Map<Integer, JsonObject> moments = new ConcurrentHashMap<>();
    /** Relations "kind:from:to" between users or from a user to a moment: like, favourite, block, archive, visit, ... */
    private final Set<String> relations = ConcurrentHashMap.newKeySet();
    /** The notification centre's rows (RecommendationEntity shape) with "_to", the user each is for. */
    public final List<JsonObject> recommendations = new CopyOnWriteArrayList<>();

    final Pusher pusher = new Pusher(this);

    public StandIn(int port, String dataDir) throws IOException {
        super("127.0.0.1", port);
        base = "http://127.0.0.1:" + port;
        data = new JsonObject();
        java.io.File[] files = new java.io.File(dataDir).listFiles((dir, name) -> name.endsWith(".json"));
        for (java.io.File file : files) {
            try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet())
                    data.add(e.getKey(), e.getValue());
            }
        }
        pusher.register();
        Accounts.register(this);
        Catalogues.register(this);
        Profiles.register(this);
        Files.register(this);
        Feeds.register(this);
        Moments.register(this);
        Likes.register(this);
        Inbox.register(this);
        Shop.register(this);
        Settings.register(this);
        Parse.register(this);
        Web.register(this);
        Foursquare.register(this);
        Media.register(this);
        Uploads.register(this);
    }

    /** Starts a stand-in on the port of a "http://127.0.0.1:PORT" setting, with the data file of stubs/. */
    public static StandIn start(String server, String dataDir) throws IOException {
        StandIn standIn = new StandIn(java.net.URI.create(server).getPort(), dataDir);
        standIn.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return standIn;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "http://127.0.0.1:18080", args.length > 1 ? args[1] : "stubs/standin/data");
        System.out.println("stand-in servers on http://127.0.0.1:" + java.net.URI.create(args.length > 0 ? args[0] : "http://127.0.0.1:18080").getPort());
        Thread.currentThread().join();
    }

    public void relate(String kind, int from, int to) {
        relations.add(kind + ":" + from + ":" + to);
    }

    public boolean unrelate(String kind, int from, int to) {
        return relations.remove(kind + ":" + from + ":" + to);
    }

    public boolean related(String kind, int from, int to) {
        return relations.contains(kind + ":" + from + ":" + to);
    }

    /** The ids "to" that "from" has a relation of that kind with. */
    public List<Integer> relatedFrom(String kind, int from) {
        List<Integer> ids = new ArrayList<>();
        String prefix = kind + ":" + from + ":";
        for (String r : relations)
            if (r.startsWith(prefix)) ids.add(Integer.parseInt(r.substring(prefix.length())));
        return ids;
    }

    /** The ids "from" that have a relation of that kind with "to". */
    public List<Integer> relatedTo(String kind, int to) {
        List<Integer> ids = new ArrayList<>();
        for (String r : relations) {
            String[] p = r.split(":");
            if (p[0].equals(kind) && Integer.parseInt(p[2]) == to) ids.add(Integer.parseInt(p[1]));
        }
        return ids;
    }

    /**
     * Adds a row to a user's notification centre (type: 56 moment like, 57 like, 58 visit, 59 match, 99 access
     * requested, 100 access granted ...) and tells the user's app through Pusher.
     */
    public JsonObject recommend(int to, int typeId, int from, Integer momentId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId());
        row.add("type", type(typeId));
        row.add("user", Profiles.view(this, user(from), to));
        if (momentId != null) row.add("moment", Moments.view(this, moments.get(momentId), to));
        row.addProperty("recommendation_date", now());
        row.addProperty("text", type(typeId).get("value").getAsString());
        row.addProperty("_read", false);
        row.addProperty("_to", to);
        recommendations.add(row);
        JsonObject note = new JsonObject();
        note.addProperty("content", type(typeId).get("value").getAsString());
        note.addProperty("uri", "sellaza://notifications");
        publish(channelOf(to), "unread_recommendations", note);
        return row;
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** Adds a route; {name} segments become path parameters. Open routes need no access token. */
    public void route(String method, String path, boolean open, Handler handler) {
        routes.add(new Route(method, path, open, handler));
    }

    /** Sends an event to a Pusher channel, with its data as the protocol's JSON string. */
    public void publish(String channel, String event, Object data) {
        pusher.publish(channel, event, data instanceof String ? (String) data : GSON.toJson(data));
    }

    /** The private Pusher channel of a user. */
    public String channelOf(int userId) {
        return "private-inbox-" + userId;
    }

    /** A user is online while some app of theirs is subscribed to their private channel. */
    public boolean online(int userId) {
        return pusher.subscribed(channelOf(userId));
    }

    public JsonObject user(int id) {
        JsonObject user = users.get(id);
        if (user == null) throw new Reply(404, "Usuario no encontrado");
        return user;
    }

    /** The catalogue entry of a type id. */
    public JsonObject type(int id) {
        for (JsonElement t : data.getAsJsonArray("types"))
            if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject().deepCopy();
        throw new Reply(400, "Tipo desconocido: " + id);
    }

    public static String now() {
        return date(new Date());
    }

    public static String date(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static Response json(int status, JsonElement body) {
        return newFixedLengthResponse(status(status), "application/json", body.toString());
    }

    public static Response json(JsonElement body) {
        return json(200, body);
    }

    public static Response ok() {
        return json(new JsonObject());
    }

    /** One page of a list as the app reads it: count, next, previous, results. */
    public Response page(Call call, List<? extends JsonElement> all) {
        int page = call.intQuery("page", 1);
        int size = (int) Math.min(call.intQuery("page_size", 20), Integer.MAX_VALUE);
        long from = Math.min((long) (page - 1) * size, all.size());
        long to = Math.min(from + size, all.size());
        JsonObject body = new JsonObject();
        body.addProperty("count", all.size());
        body.addProperty("next", to < all.size() ? base + call.path + "?page=" + (page + 1) + "&page_size=" + size : null);
        body.addProperty("previous", page > 1 ? base + call.path + "?page=" + (page - 1) + "&page_size=" + size : null);
        JsonArray results = new JsonArray();
        for (JsonElement e : all.subList((int) from, (int) to)) results.add(e);
        body.add("results", results);
        return json(body);
    }

    static Response.IStatus status(int code) {
        for (Response.Status s : Response.Status.values())
            if (s.getRequestStatus() == code) return s;
        return new Response.IStatus() {
            @Override
            public String getDescription() {
                return code + (code == 402 ? " Payment Required" : " Error");
            }

            @Override
            public int getRequestStatus() {
                return code;
            }
        };
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        WebSocket socket = pusher.open(handshake);
        // A Pusher connection stays open for as long as the client keeps it: its socket loses the read timeout
        // that ends idle HTTP connections.
        try {
            if (socket != null) connection.get().setSoTimeout(0);
        } catch (java.net.SocketException ignored) {
        }
        return socket;
    }

    /** The socket of the connection that this thread serves. */
    private final ThreadLocal<java.net.Socket> connection = new ThreadLocal<>();

    @Override
    protected ClientHandler createClientHandler(java.net.Socket socket, java.io.InputStream in) {
        return new ClientHandler(in, socket) {
            @Override
            public void run() {
                connection.set(socket);
                super.run();
            }
        };
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        String path = session.getUri();
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(session.getMethod().name()) || !m.matches()) continue;
            try {
                Call call = new Call(this, session, path);
                for (int i = 0; i < route.names.size(); i++) call.params.put(route.names.get(i), m.group(i + 1));
                if (!route.open && call.user == null) throw new Reply(401, "Las credenciales de autenticación no se proveyeron.");
                return route.handler.handle(call);
            } catch (Reply reply) {
                return newFixedLengthResponse(status(reply.status), "application/json", reply.body);
            } catch (Exception e) {
                e.printStackTrace();
                return newFixedLengthResponse(status(500), "application/json", "{\"detail\":\"" + e + "\"}");
            }
        }
        return newFixedLengthResponse(status(404), "application/json", "{\"detail\":\"No encontrado.\"}");
    }

    /** A request: path parameters, query, form fields, JSON body, uploaded files and the caller. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> files = new HashMap<>();
        public final JsonObject body;
        public final JsonElement rawBody;
        /** The user the access token belongs to, or null. */
        public final JsonObject user;
        public final Integer userId;

        Call(StandIn server, IHTTPSession session, String path) throws IOException, ResponseException {
            this.method = session.getMethod().name();
            this.path = path;
            String type = session.getHeaders().get("content-type");
            String text;
            if (type != null && type.contains("json")) {
                // JSON is UTF-8 whatever charset the request names (NanoHTTPD would take US-ASCII when none).
                byte[] bytes = new byte[Integer.parseInt(session.getHeaders().getOrDefault("content-length", "0"))];
                new java.io.DataInputStream(session.getInputStream()).readFully(bytes);
                text = new String(bytes, StandardCharsets.UTF_8);
            } else {
                session.parseBody(files);
                text = files.get("postData");
                if (text == null && files.containsKey("content")) {
                    text = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(files.get("content"))), StandardCharsets.UTF_8);
                }
            }
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet())
                query.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
            JsonElement parsed = null;
            if (text != null && !text.isEmpty() && (type == null || type.contains("json"))) {
                parsed = JsonParser.parseString(text);
            }
            rawBody = parsed;
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String auth = session.getHeaders().get("authorization");
            String token = auth == null ? null : auth.substring(auth.indexOf(' ') + 1).trim();
            userId = token == null ? null : server.accessTokens.get(token);
            user = userId == null ? null : server.users.get(userId);
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name) {
            return Integer.parseInt(params.get(name));
        }

        public int intQuery(String name, int otherwise) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? otherwise : (int) Math.min(Long.parseLong(v), Integer.MAX_VALUE);
        }

        /** A field of the JSON body or, failing that, of the form or query. */
        public String field(String name) {
            JsonElement v = body.get(name);
            if (v != null && !v.isJsonNull()) return v.isJsonPrimitive() ? v.getAsString() : v.toString();
            return query.get(name);
        }

        public String required(String name) {
            String v = field(name);
            if (v == null || v.isEmpty()) throw new Reply(400, "El campo " + name + " es obligatorio.");
            return v;
        }
    }
}
