/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
 * that answers every call of com.mivitia.user.api.files.Api from real state, loaded from its data
 * file stubs/backend/data.json (users, wallets, the admin's settings, the markets, the Starline
 * and "ab" games, wins, rates, notices) and the bets played since. Keys that an SMS gateway or
 * the admin would hand over are written to its log.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
    /** The bet types by the game codes that SetGamePoint sends. */
    static final String[] GAME_TYPES = {"", "", "", "Single Digit Open", "Jodi", "Single Pana Open", "Double Pana Open",
            "Triple Pana Open", "Single Digit Close", "Single Pana Close", "Double Pana Close", "Triple Pana Close",
            "Half Sangam Open", "Half Sangam Close", "Full Sangam"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    public static class User {
        public String mob, pass, name, email, device, session;
        public long wallet;
    }

    public static class Market {
        public String id, gmnm, gotym, gctym, opan, odigi, cpan, cdigi;
        public boolean holiday;
    }

    /** A Starline ("ks") or "ab" game: id, result, time of day, position of an "ab" game. */
    public static class Game {
        public String id, result, time, gmpos, type, status;
    }

    /**
     * A bet as stored, or a win as the admin declared it: market (type and id, as "kg1"), number,
     * game code, points played or won, when, wallet before and after.
     */
    public static class Bid {
        public String mob, market, number, code, date, time;
        public long points, before, after;
    }

    public static class Data {
        public Map<String, String> admin;
        public List<User> users;
        public List<Market> markets;
        public List<Game> games;
        public List<Bid> bids = new ArrayList<>();
        public List<Bid> wins;
        public List<Map<String, String>> rates, notices;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    public Data data;
    /** The time of day the market states are worked out for; null is the clock's. */
    public LocalTime time;
    /** The keys handed over and not yet checked, by mobile. */
    public final Map<String, String> keys = new ConcurrentHashMap<>();
    private final Set<String> keyChecked = new HashSet<>();
    /** The calls answered with 500, as when the server's database is down. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    public Backend(int port) throws IOException {
        reset();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("backend: listening on port " + port);
    }

    /** Loads the data file again, as the state it starts from. */
    public synchronized void reset() throws IOException {
        data = gson.fromJson(Files.readString(Paths.get("stubs/backend/data.json")), Data.class);
        keys.clear();
        keyChecked.clear();
        failing.clear();
        time = null;
    }

    public synchronized User user(String mob) {
        for (User u : data.users) {
            if (u.mob.equals(mob)) {
                return u;
            }
        }
        return null;
    }

    /** Makes a key for the mobile and hands it over, as the SMS gateway or the admin would. */
    public synchronized String createKey(String mob) {
        String key = String.valueOf(1000 + random.nextInt(9000));
        keys.put(mob, key);
        System.out.println("backend: key for " + mob + " is " + key);
        return key;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String call = exchange.getRequestURI().getPath().substring(1);
        boolean down = failing.contains(call);
        Object answer;
        synchronized (this) {
            answer = down ? null : answer(call, p);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(down ? 500 : answer == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String call, Map<String, String> p) {
        String mob = p.getOrDefault("mob", "");
        User user = user(mob);
        switch (call) {
            case "usrLogin":
                if (user == null || !user.pass.equals(p.get("pass"))) {
                    return status(false, "Invalid mobile number or password");
                }
                if (!user.device.equals(p.getOrDefault("devid", ""))) {
                    if (!keyChecked.remove(mob)) {
                        return status(false, "RegisterDevice");
                    }
                    user.device = p.getOrDefault("devid", "");
                }
                user.session = p.getOrDefault("sessid", "");
                return wallet(user);
            case "getAdmin":
                Map<String, String> admin = new LinkedHashMap<>(data.admin);
                admin.put("status", "true");
                return admin;
            case "getKgGames":
                return data.markets;
            case "getStarGames":
                for (Game g : data.games) {
                    g.status = now().isBefore(LocalTime.parse(g.time, TIME)) ? "1" : "0";
                }
                return data.games;
            case "checkUser":
                return user == null ? status(true, "Mobile number is not registered")
                        : status(false, "Mobile number is already registered");
            case "registerUser":
                if (user != null) {
                    return status(false, "Mobile number is already registered");
                }
                user = new User();
                user.mob = mob;
                user.pass = p.get("pass");
                user.name = p.get("name");
                user.email = p.getOrDefault("email", "");
                user.device = p.getOrDefault("devid", "");
                user.session = p.getOrDefault("sessid", "");
                data.users.add(user);
                return status(true, "Registered successfully");
            case "createKey":
                createKey(mob);
                return status(true, "Key sent");
            case "dcreateKey":
                if (!keys.containsKey(mob) || !keys.get(mob).equals(p.get("key"))) {
                    return status(false, "Invalid key");
                }
                keys.remove(mob);
                keyChecked.add(mob);
                return status(true, "Key verified");
            case "changePassword":
                if (user == null || !keyChecked.remove(mob)) {
                    return status(false, "Verify the key first");
                }
                user.pass = p.get("pass");
                return status(true, "Password changed");
            case "getWallet":
                return user == null ? status(false, "User not found") : wallet(user);
            case "gamesDelete":
                return play(gson.fromJson(p.get("json"), JsonArray.class));
            case "bidHistory":
            case "winHistory":
            case "transactions":
                return history(call, mob);
            case "getRates":
                return data.rates;
            case "getNotices":
                return data.notices;
            case "getProfile":
                if (user == null) {
                    return status(false, "User not found");
                }
                Map<String, String> profile = wallet(user);
                profile.put("name", user.name);
                profile.put("email", user.email);
                profile.put("mob", user.mob);
                return profile;
            case "timesNowKg":
                for (Market m : data.markets) {
                    if (m.id.equals(p.get("id"))) {
                        Map<String, String> state = status(true, "");
                        state.put("date", state(m));
                        return state;
                    }
                }
                return status(false, "Game not found");
            default:
                return null;
        }
    }

    /** Stores the bets of one submission and takes their points from the wallet. */
    private Map<String, String> play(JsonArray bets) {
        long total = 0;
        for (JsonElement bet : bets) {
            JsonObject b = bet.getAsJsonObject();
            User user = user(b.get("str5").getAsString());
            if (user == null || !user.session.equals(b.get("str6").getAsString())) {
                return status(false, "Session expired, please log in again");
            }
            total += Long.parseLong(b.get("str4").getAsString());
            if (total > user.wallet) {
                return status(false, "Insufficient balance");
            }
        }
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement bet : bets) {
            JsonObject b = bet.getAsJsonObject();
            Bid bid = new Bid();
            bid.mob = b.get("str5").getAsString();
            bid.market = b.get("str1").getAsString();
            bid.number = b.get("str2").getAsString();
            bid.code = b.get("str3").getAsString();
            bid.points = Long.parseLong(b.get("str4").getAsString());
            bid.date = now.toLocalDate().toString();
            bid.time = now.toLocalTime().format(TIME);
            User user = user(bid.mob);
            bid.before = user.wallet;
            user.wallet -= bid.points;
            bid.after = user.wallet;
            data.bids.add(bid);
        }
        return status(true, "Game(s) played");
    }

    /** The user's bids, wins, or both as wallet movements: wins credited, bids debited. */
    private List<Map<String, String>> history(String call, String mob) {
        List<Map<String, String>> rows = new ArrayList<>();
        boolean movements = call.equals("transactions");
        if (!call.equals("bidHistory")) {
            addRows(rows, data.wins, mob, movements ? "Credit" : null, "Win ");
        }
        if (!call.equals("winHistory")) {
            addRows(rows, data.bids, mob, movements ? "Debit" : null, "Bid ");
        }
        if (movements) {
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("id", "T" + (i + 1));
            }
        }
        return rows;
    }

    /** Adds the user's entries as history rows; a movement's direction replaces number and game type. */
    private static void addRows(List<Map<String, String>> rows, List<Bid> entries, String mob, String direction, String kind) {
        for (Bid b : entries) {
            if (b.mob.equals(mob)) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("amount", String.valueOf(b.points));
                m.put("before", String.valueOf(b.before));
                m.put("after", String.valueOf(b.after));
                m.put("date", b.date);
                m.put("time", b.time);
                m.put("id", b.market);
                m.put("detail", direction != null ? direction : b.number);
                m.put("type", direction != null ? kind + b.market : GAME_TYPES[Integer.parseInt(b.code)]);
                rows.add(m);
            }
        }
    }

    /** Today's state of a market: 1 before open, 2 between open and close, 0 after close, 3 holiday. */
    private String state(Market m) {
        LocalTime now = now();
        if (m.holiday) {
            return "3";
        } else if (now.isBefore(LocalTime.parse(m.gotym, TIME))) {
            return "1";
        }
        return now.isBefore(LocalTime.parse(m.gctym, TIME)) ? "2" : "0";
    }

    private LocalTime now() {
        return time != null ? time : LocalTime.now();
    }

    private static Map<String, String> status(boolean ok, String message) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("status", String.valueOf(ok));
        m.put("message", message);
        return m;
    }

    private static Map<String, String> wallet(User user) {
        Map<String, String> m = status(true, "");
        m.put("wallet", String.valueOf(user.wallet));
        return m;
    }
}
