// Stands in for the app's REST server (the base URL in the string resource url_service, called through
// service/AuthService, AccountService and SyncService), which cannot be had. Keeps accounts, tokens and sync
// data in memory. Run: java server.TimeOffServer [port] (default 8080), or TimeOffServer.start(port) in-process.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class TimeOffServer {
    public static final long PERSONAL_TENANT_ID = 1;
    private static final int EXPIRES_IN = 3600;

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Long> domains = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private final Deque<Prompt> prompts = new ArrayDeque<>();
    private boolean refuseSync;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    private long nextLoginId = 1000;
    private long nextTenantId = 100;

    private static final class Account {
        long loginId, tenantId, counter;
        String domain, email, password, firstName, lastName;
        boolean newsletter;
        final Map<String, JsonObject> items = new LinkedHashMap<>();
        final Map<String, Long> startNumbers = new HashMap<>();
        final Map<String, JsonObject> devices = new HashMap<>();

        String key() {
            return (domain == null ? email : domain + "/" + email).toLowerCase(Locale.US);
        }
    }

    private static final class Token {
        final Account account;
        long expires;

        Token(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    private static final class Fault extends RuntimeException {
        final int code;
        final JsonObject body = new JsonObject();

        Fault(int code, String key, String message) {
            this.code = code;
            body.addProperty("status", false);
            if (code == 401) body.addProperty("error", key);
            body.addProperty(code == 401 ? "error_description" : "message", message);
        }
    }

    /** A question sync/start answers once; add answers with answer(...). */
    public static final class Prompt {
        final JsonObject json = new JsonObject();

        Prompt(String question, String questionType) {
            json.addProperty("question", question);
            json.addProperty("question_type", questionType);
            json.add("answer", new JsonArray());
        }

        public synchronized Prompt answer(String choice, String command, long sequenceNumber) {
            JsonObject a = new JsonObject();
            a.addProperty("choice", choice);
            a.addProperty("command", command);
            a.addProperty("sync_sequence_number", sequenceNumber);
            a.addProperty("sync_data_version", 2);
            json.getAsJsonArray("answer").add(a);
            return this;
        }
    }

    public TimeOffServer(int port) throws IOException {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static TimeOffServer start(int port) throws IOException {
        return new TimeOffServer(port);
    }

    public static void main(String[] args) throws IOException {
        TimeOffServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Listening on " + server.getBaseUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized Prompt queuePrompt(String question, String questionType) {
        Prompt prompt = new Prompt(question, questionType);
        prompts.add(prompt);
        return prompt;
    }

    public synchronized void setRefuseSync(boolean refuse) {
        refuseSync = refuse;
    }

    /** Format for the dates this server makes (time_stamp of items from putItem); pass the app's own. */
    public synchronized void setDateFormat(DateFormat format) {
        dateFormat = format;
    }

    public synchronized void expireAccessTokens() {
        tokens.values().forEach(t -> t.expires = 0);
    }

    public synchronized long addBusinessAccount(String domain, String email, String password, String firstName, String lastName) {
        String d = domain.toLowerCase(Locale.US);
        Long tenantId = domains.get(d);
        if (tenantId == null) domains.put(d, tenantId = nextTenantId++);
        return addAccount(d, tenantId, email, password, firstName, lastName).loginId;
    }

    /** A change made on the server side (data null deletes); username is the email or "domain/email". */
    public synchronized long putItem(String username, String entity, String entityId, JsonObject data) {
        Account a = accounts.get(username.toLowerCase(Locale.US));
        if (a == null) throw new IllegalArgumentException("No account " + username);
        JsonObject item = new JsonObject();
        item.addProperty("entity", entity);
        item.addProperty("entity_id", entityId);
        item.addProperty("time_stamp", dateFormat.format(new Date()));
        item.add("data", data);
        item.addProperty("operation", data == null ? "D" : "M");
        JsonArray list = new JsonArray();
        list.add(item);
        store(a, list);
        return a.counter;
    }

    public synchronized JsonObject getItem(String username, String entity, String entityId) {
        Account a = accounts.get(username.toLowerCase(Locale.US));
        JsonObject item = a == null ? null : a.items.get(entity + "/" + entityId);
        return item == null ? null : item.deepCopy();
    }

    public synchronized long getSyncSequenceNumber(String username) {
        return accounts.get(username.toLowerCase(Locale.US)).counter;
    }

    /** Bodies accepted on a storing path (e.g. "account/support.json", "account/log.json", "account/localdata"). */
    public synchronized List<JsonObject> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            synchronized (this) {
                out = route(ex.getRequestMethod() + " " + path, in, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Fault f) {
            code = f.code;
            out = f.body;
        } catch (RuntimeException e) {
            code = 400;
            out = new Fault(400, null, "Malformed request: " + e.getMessage()).body;
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject route(String call, JsonObject in, String authorization) {
        switch (call) {
            case "POST oauth2/token.json":
                return token(in);
            case "POST account/register.json":
                return ok(register(in));
            case "GET account.json":
                return ok(accountJson(user(authorization)));
            case "POST account.json": {
                Account a = user(authorization);
                if (str(in, "first_name") != null) a.firstName = str(in, "first_name");
                if (str(in, "last_name") != null) a.lastName = str(in, "last_name");
                return ok(null);
            }
            case "POST account/password/reset/request.json":
                if (!accounts.containsKey(lower(str(in, "email_address"))))
                    throw business("No account is registered with that email address");
                return record(call, in);
            case "POST account/password/reset.json": {
                Account a = checkPassword(user(authorization), in);
                String next = str(in, "reset_password");
                if (next == null || next.isEmpty() || !next.equals(str(in, "confirm_reset_password")))
                    throw business("The new password and its confirmation do not match");
                a.password = next;
                return ok(null);
            }
            case "POST account/username.json": {
                Account a = checkPassword(user(authorization), in);
                String email = str(in, "new_username");
                if (email == null || email.isEmpty()) throw business("The new email address is empty");
                String old = a.key();
                String previous = a.email;
                a.email = email;
                if (accounts.containsKey(a.key()) && accounts.get(a.key()) != a) {
                    a.email = previous;
                    throw business("That email address is already in use");
                }
                accounts.remove(old);
                accounts.put(a.key(), a);
                return ok(null);
            }
            case "POST account/pushnotification/manage.json": {
                user(authorization).devices.put(String.valueOf(str(in, "device_id")), in);
                record(call, in);
                JsonObject links = new JsonObject();
                links.addProperty("timeoff_link", getBaseUrl() + "timeoff");
                links.addProperty("signup_link", getBaseUrl() + "signup");
                return ok(links);
            }
            case "POST account/support.json":
            case "POST account/localdata":
                if (authorization != null) user(authorization);
                return record(call, in);
            case "POST account/log.json":
                user(authorization);
                return record(call, in);
            case "POST sync/start":
            case "POST sync/fetch":
            case "POST sync":
                return ok(sync(call.substring(5), in, user(authorization)));
            default:
                throw new Fault(404, null, "Not found: " + call);
        }
    }

    private JsonObject token(JsonObject in) {
        String grant = str(in, "grant_type");
        if (grant == null) grant = in.has("refresh_token") ? "refresh_token" : "password";
        if (grant.equals("refresh_token")) {
            Account a = refreshTokens.get(str(in, "refresh_token"));
            if (a == null) throw new Fault(401, "invalid_grant", "Invalid refresh token");
            return authInformation(a, str(in, "refresh_token"));
        }
        if (!grant.equals("password")) throw new Fault(400, null, "Unsupported grant type " + grant);
        Account a = accounts.get(lower(str(in, "username")));
        if (a == null || !a.password.equals(str(in, "password")))
            throw new Fault(401, "invalid_grant", "Bad credentials");
        return authInformation(a, null);
    }

    private JsonObject register(JsonObject in) {
        String email = str(in, "username"), password = str(in, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty())
            throw business("Email address and password are required");
        if (accounts.containsKey(lower(email))) throw business("An account already exists for this email address");
        Account a = addAccount(null, PERSONAL_TENANT_ID, email, password, str(in, "first_name"), str(in, "last_name"));
        in.entrySet().stream().filter(e -> e.getKey().startsWith("newsletter")).findFirst().ifPresent(e ->
                a.newsletter = e.getValue().isJsonPrimitive() && e.getValue().getAsString().matches("(?i)y|1|true"));
        return authInformation(a, null);
    }

    private Account addAccount(String domain, long tenantId, String email, String password, String first, String last) {
        Account a = new Account();
        a.loginId = nextLoginId++;
        a.tenantId = tenantId;
        a.domain = domain;
        a.email = email;
        a.password = password;
        a.firstName = first;
        a.lastName = last;
        if (accounts.containsKey(a.key())) throw new IllegalArgumentException("Account exists: " + a.key());
        accounts.put(a.key(), a);
        return a;
    }

    private JsonObject authInformation(Account a, String refreshToken) {
        String access = newToken();
        tokens.put(access, new Token(a, System.currentTimeMillis() + EXPIRES_IN * 1000L));
        if (refreshToken == null) refreshTokens.put(refreshToken = newToken(), a);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("expires_in", EXPIRES_IN);
        o.addProperty("token_type", "Bearer");
        o.addProperty("scope", "read write");
        o.addProperty("refresh_token", refreshToken);
        o.addProperty("tenant_id", String.valueOf(a.tenantId));
        o.addProperty("login_id", a.loginId);
        return o;
    }

    private JsonObject accountJson(Account a) {
        JsonObject tenant = new JsonObject();
        tenant.addProperty("tenant_id", a.tenantId);
        tenant.addProperty("default", true);
        if (a.domain != null) tenant.addProperty("tenant_alias", a.domain);
        tenant.addProperty("tenant_type", a.domain == null ? "PERSONAL" : "BUSINESS");
        tenant.addProperty("sync", true);
        tenant.addProperty("sync_trial_used", false);
        tenant.addProperty("sync_trial_enabled", false);
        JsonArray tenants = new JsonArray();
        tenants.add(tenant);
        JsonObject o = new JsonObject();
        o.addProperty("login_id", String.valueOf(a.loginId));
        o.addProperty("first_name", a.firstName);
        o.addProperty("last_name", a.lastName);
        o.addProperty("role", "USER");
        o.addProperty("active", "1");
        o.addProperty("username", a.email);
        o.addProperty("advanced_accruals", false);
        o.addProperty("newsletter", a.newsletter);
        o.add("tenants", tenants);
        return o;
    }

    private JsonObject sync(String path, JsonObject in, Account a) {
        if (refuseSync) throw business("Sync is not available for this account");
        Long tenantId = lng(in, "tenant_id");
        if (tenantId != null && tenantId != a.tenantId) throw business("Unknown tenant " + tenantId);
        String device = String.valueOf(str(in, "device_id"));
        long number = lng(in, "sync_sequence_number") == null ? 0 : lng(in, "sync_sequence_number");
        JsonObject p = new JsonObject();
        switch (path) {
            case "sync/start": {
                long queue = lng(in, "queue_count") == null ? 0 : lng(in, "queue_count");
                a.startNumbers.put(device, number);
                String command;
                long answer = a.counter;
                if (!prompts.isEmpty()) {
                    command = "prompt";
                    p.add("prompt", prompts.poll().json.deepCopy());
                } else if (queue > 0 || number > a.counter) {
                    command = "post";
                    if (number > a.counter) answer = 0;
                } else if (number != a.counter) {
                    command = "get";
                    answer = Math.max(number, 0);
                } else command = "complete";
                p.addProperty("command", command);
                p.addProperty("sync_sequence_number", answer);
                p.addProperty("sync_data_version", 2);
                p.addProperty("queue_count", String.valueOf(queue));
                return p;
            }
            case "sync/fetch": {
                JsonArray data = new JsonArray();
                a.items.values().stream().filter(i -> i.get("sync_sequence_number").getAsLong() > number
                                && (number > 0 || !"D".equals(str(i, "operation"))))
                        .sorted(Comparator.comparingLong(i -> i.get("sync_sequence_number").getAsLong()))
                        .forEach(i -> data.add(i.deepCopy()));
                p.add("sync_data", data);
                p.addProperty("sync_sequence_number", a.counter);
                return p;
            }
            default: {
                long before = a.counter;
                JsonElement data = in.get("sync_data");
                store(a, data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray());
                Long start = a.startNumbers.get(device);
                boolean stale = start == null || start != before;
                if (!stale) a.startNumbers.put(device, a.counter);
                p.addProperty("sync_sequence_number", stale ? -1 : a.counter);
                return p;
            }
        }
    }

    /** Applies merges and deletes under one new sequence number. */
    private void store(Account a, JsonArray data) {
        long next = a.counter + 1;
        boolean changed = false;
        for (JsonElement e : data) {
            JsonObject item = e.getAsJsonObject();
            String entity = str(item, "entity"), id = str(item, "entity_id");
            if (entity == null || id == null) throw business("A sync item has no entity or entity_id");
            String key = entity + "/" + id;
            JsonObject stored = a.items.get(key);
            if ("D".equals(str(item, "operation"))) {
                // A device that fetched a delete sends it back; deleting again changes nothing.
                if (stored == null || "D".equals(str(stored, "operation"))) continue;
                stored.addProperty("operation", "D");
            } else {
                if (!(item.get("data") instanceof JsonObject)) throw business("Merge of " + key + " has no data");
                stored = new JsonObject();
                stored.addProperty("entity", entity);
                stored.addProperty("entity_id", id);
                stored.addProperty("operation", "M");
                stored.add("data", item.get("data").deepCopy());
                a.items.remove(key);
                a.items.put(key, stored);
            }
            if (item.get("time_stamp") instanceof JsonPrimitive) stored.add("time_stamp", item.get("time_stamp"));
            stored.addProperty("sync_sequence_number", next);
            changed = true;
        }
        if (changed) a.counter = next;
    }

    private Account user(String authorization) {
        String token = authorization == null ? null : authorization.replaceFirst("(?i)^\\s*bearer\\s+", "").trim();
        Token t = token == null ? null : tokens.get(token);
        if (t == null) throw new Fault(401, "invalid_token", "Invalid access token");
        if (t.expires < System.currentTimeMillis()) throw new Fault(401, "invalid_token", "Access token expired");
        return t.account;
    }

    private Account checkPassword(Account a, JsonObject in) {
        if (!a.password.equals(str(in, "current_password"))) throw business("The current password is not correct");
        return a;
    }

    private JsonObject record(String call, JsonObject in) {
        received.computeIfAbsent(call.substring(call.indexOf(' ') + 1), k -> new ArrayList<>()).add(in);
        return ok(null);
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        if (payload != null) o.add("payload", payload);
        return o;
    }

    private static Fault business(String message) {
        return new Fault(200, null, message);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e instanceof JsonPrimitive ? e.getAsString() : null;
    }

    private static Long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e instanceof JsonPrimitive ? Long.valueOf(e.getAsString()) : null;
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.US);
    }
}
