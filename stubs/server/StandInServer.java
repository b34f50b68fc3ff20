// Stand-in for the game server (account and game servers), which can't be had: plain in-memory data on loopback.
package server;

import com.evrabex.net.Packet;
import com.evrabex.net.handler.AttachHandler;
import com.evrabex.net.handler.LoginHandler;
import com.evrabex.net.handler.MailHandler;
import com.evrabex.net.handler.PayHandler;
import com.evrabex.net.handler.PveHandler;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.net.handler.RoomHandler;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers every request the client sends, one thread per connection, and prints one line per
 * request. The servers of its server list all point at its own host and port. Run:
 * {@code java server.StandInServer [port [version]]} (defaults 9100 and 1.0), from the project root.
 */
public class StandInServer {
    static final int PAGE = 5;
    static final String[] ZONES = {"East", "West"};
    static final Srv[] SERVERS = {new Srv(1, "Dawn", 0, 1, false), new Srv(2, "Tide", 0, 2, false),
            new Srv(3, "Ember", 0, 0, false), new Srv(4, "Frost", 1, 1, true), new Srv(5, "Gale", 1, 3, false)};
    static final int[][] PAY_MESSAGE = {{10, 100, 0}, {20, 200, 10}, {30, 300, 30}};
    static final int[][] PAY_CARD = {{10, 100, 0}, {30, 300, 15}, {50, 500, 50}, {100, 1000, 150}};
    /** The shop's items; type 6 is the horn that horn chat (channel 1) uses up. */
    static final Item[] ITEMS = {new Item(11, 1, 0, "Wooden Sword", 50, 1), new Item(12, 2, 1, "Leather Hat", 80, 2),
            new Item(13, 3, 2, "Horn", 20, 6), new Item(14, 4, 3, "Moon Ring", 400, 3)};
    /** Feature id and the level it opens at: shop, bag, recharge, arena, black temple, mail, skill, smithy,
     *  high ladder, social, castle, hero hall, wedding. */
    static final int[][] LIMITS = {{1, 3}, {2, 1}, {6, 1}, {8, 20}, {10, 2}, {11, 2}, {12, 8}, {13, 12}, {15, 25},
            {16, 4}, {17, 15}, {19, 30}, {27, 35}};
    static final int[] GIFT_LEVELS = {5, 10, 15, 20};
    // Land 0's duplicates; a pass opens at difficulties 1 to its maxDif, its goods index ITEMS.
    static final Dup[] DUPS = {
            new Dup(1, "Misty Woods", 3, 3, false, new Pass(101, 3, 0, 2), new Pass(102, 2, 1, 2, 3), new Pass(103, 1, 3)),
            new Dup(2, "Bone Caves", 5, 1, true, new Pass(201, 1, 0), new Pass(202, 1, 1, 3)),
            new Dup(3, "Dragon Keep", 40, 4, false, new Pass(301, 4, 3))};

    record Srv(int id, String name, int zone, int state, boolean recommended) {}

    record Item(int id, int key, int quality, String name, int price, int type) {}

    record Dup(int id, String name, int level, int unlockMaxDif, boolean single, Pass... passes) {}

    record Pass(int id, int maxDif, int... goods) {}

    static class Account {
        int userId;
        String token;
        List<Role> roles = new ArrayList<>();
    }

    static class Role {
        int id, level = 1, vip, km, guideTask = 5, gifts;
        String name, guild = "", location = "Square";
        byte gender;
        boolean seededOnline, guideDone, commented, newMail = true;
        Set<Integer> friends = new LinkedHashSet<>(), black = new LinkedHashSet<>();
        Map<Integer, String> shortcuts = new HashMap<>();
        List<Item> bag = new ArrayList<>(List.of(ITEMS[0], ITEMS[1]));
        Conn conn;

        boolean online() {
            return seededOnline || conn != null;
        }
    }

    class Conn extends Thread {
        final Socket socket;
        final OutputStream out;
        Account account;
        Role role;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            out = new BufferedOutputStream(socket.getOutputStream());
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    Packet p = Packet.read(in);
                    synchronized (StandInServer.this) {
                        answer(this, p);
                    }
                }
            } catch (IOException | RuntimeException e) {
                log("connection closed: " + e);
                synchronized (StandInServer.this) {
                    conns.remove(this);
                    if (role != null && role.conn == this) {
                        role.conn = null;
                    }
                }
                close(socket);
            }
        }

        synchronized void send(Packet p) {
            try {
                p.write(out);
            } catch (IOException e) {
                close(socket);
            }
        }
    }

    private final String version;
    private final String host = InetAddress.getLoopbackAddress().getHostAddress();
    private final ServerSocket serverSocket;
    private final HttpServer http;
    private final byte[] apk;
    private final List<Conn> conns = new ArrayList<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<Integer, Role> roles = new LinkedHashMap<>();
    private final Map<Integer, Integer> attached = new HashMap<>();
    private int nextId = 1, nextAttach = 1, nextTrade = 1;
    /** Each connection's duplicate room (duplicate, pass, difficulty) and the duplicates each role has chosen. */
    private final Map<Conn, int[]> rooms = new HashMap<>();
    private final Map<Integer, Set<Integer>> opened = new HashMap<>();

    public static StandInServer start(int port) throws IOException {
        return start(port, System.getProperty("standin.version", "1.0"));
    }

    /** Starts on loopback; port 0 takes a free port. version ("main.sub") is what the version check offers. */
    public static StandInServer start(int port, String version) throws IOException {
        return new StandInServer(port, version);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 9100, args.length > 1 ? args[1] : "1.0");
        System.out.println("stand-in game server on " + s.getAddress() + ", http " + s.getHttpBase());
    }

    private StandInServer(int port, String version) throws IOException {
        this.version = version;
        for (String line : Files.readAllLines(Paths.get("stubs/server/players.txt"))) {
            String[] f = line.split(",", -1);
            if (line.startsWith("@")) {
                Account acc = newAccount(f[0].substring(1));
                for (int i = 1; i < f.length; i++) {
                    acc.roles.add(roleByName(f[i]));
                }
                continue;
            }
            if (line.startsWith("#") || f.length < 8) {
                continue;
            }
            Role r = newRole(f[0], Byte.parseByte(f[1]));
            r.level = Integer.parseInt(f[2]);
            r.vip = Integer.parseInt(f[3]);
            r.guild = f[4];
            r.location = f[5];
            r.km = Integer.parseInt(f[6]);
            r.seededOnline = f[7].equals("1");
            r.guideDone = true;
            // Low-level players are still on the guided tasks, which start at the skill task (5); from level 3
            // they are at the duplicate task (6), at its step 4: confirming the duplicate selection.
            r.guideTask = r.level < 3 ? 5 : r.level < 5 ? 6 : -1;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("stand-in.txt"));
            zip.write(("update " + version).getBytes(StandardCharsets.UTF_8));
        }
        apk = bytes.toByteArray();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::serveHttp);
        http.start();
        serverSocket = new ServerSocket(port, 50, loopback);
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Conn c = new Conn(serverSocket.accept());
                    synchronized (this) {
                        conns.add(c);
                    }
                    c.start();
                }
            } catch (IOException e) {
                // closed by stop()
            }
        }, "stand-in-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** "host:port" of the game socket, the value for the client's game.server setting. */
    public String getAddress() {
        return host + ":" + getPort();
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public String getHttpBase() {
        return "http://" + host + ":" + getHttpPort();
    }

    public synchronized void stop() {
        close(serverSocket);
        for (Conn c : conns) {
            close(c.socket);
        }
        http.stop(0);
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
        }
    }

    private void serveHttp(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().toString();
        boolean isApk = path.endsWith(".apk");
        byte[] body = isApk ? apk : ("<html><body><h1>Stand-in page</h1><p>" + path.replace("<", "&lt;")
                + (path.startsWith("/pay") ? "</p><p>No payment is taken: the order stays unpaid." : "")
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", isApk ? "application/vnd.android.package-archive" : "text/html");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        log("http " + path);
    }

    private static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    private Role newRole(String name, byte gender) {
        Role r = new Role();
        r.id = nextId++;
        r.name = name;
        r.gender = gender;
        roles.put(r.id, r);
        return r;
    }

    private Account newAccount(String name) {
        Account acc = new Account();
        acc.userId = 100 + accounts.size();
        acc.token = UUID.randomUUID().toString();
        accounts.put(name, acc);
        return acc;
    }

    private Role roleByName(String name) {
        for (Role r : roles.values()) {
            if (r.name.equalsIgnoreCase(name.trim())) {
                return r;
            }
        }
        return null;
    }

    /** True when version a ("main.sub") is newer than b. */
    private static boolean newer(String a, String b) {
        int[] x = parseVersion(a), y = parseVersion(b);
        return x[0] != y[0] ? x[0] > y[0] : x[1] > y[1];
    }

    private static int[] parseVersion(String v) {
        String[] f = (v + ".0").split("\\.");
        try {
            return new int[]{Integer.parseInt(f[0]), Integer.parseInt(f[1])};
        } catch (NumberFormatException e) {
            return new int[]{0, 0};
        }
    }

    private String apkLink() {
        return getHttpBase() + "/game-" + version + ".apk";
    }

    /** Requests answered by pushes or by nothing; the others get their answer packet sent. */
    private static final Set<Integer> NO_ANSWER = Set.of(LoginHandler.COMMENT, RoleHandler.ROLE_LOGIN, PayHandler.PAY,
            AttachHandler.SEND_MESSAGE, AttachHandler.SAVE_SHORTCUT, AttachHandler.BUY, PveHandler.GUIDE_OVER);

    private void answer(Conn c, Packet p) {
        Packet a = new Packet(p.getCmd());
        String line;
        if (p.getCmd() / 100 == 1 || p.getCmd() == RoleHandler.ROLE_LOGIN) {
            line = login(c, p, a);
        } else if (c.role == null) {
            log("request " + p.getCmd() + " before a role login: not answered");
            return;
        } else {
            line = game(c, c.role, p, a);
        }
        if (!NO_ANSWER.contains(p.getCmd())) {
            c.send(a);
        }
        log(line);
    }

    /** The account server's requests and the role login; fills the answer a, returns the line to print. */
    private String login(Conn c, Packet p, Packet a) {
        switch (p.getCmd()) {
        case LoginHandler.VERSION: {
            String client = p.decodeString();
            if (newer(version, client)) {
                int[] v = parseVersion(version);
                a.encodeByte(1).encodeInt(v[0]).encodeInt(v[1]).encodeString(apkLink());
                return "version " + client + ": update to " + version;
            }
            a.encodeByte(0);
            return "version " + client + ": up to date";
        }
        case LoginHandler.SERVER_LIST: {
            List<Srv> recommended = new ArrayList<>();
            for (Srv s : SERVERS) {
                if (s.recommended()) {
                    recommended.add(s);
                }
            }
            a.encodeByte(ZONES.length);
            for (int z = 0; z < ZONES.length; z++) {
                List<Srv> zone = new ArrayList<>();
                for (Srv s : SERVERS) {
                    if (s.zone() == z) {
                        zone.add(s);
                    }
                }
                a.encodeString(ZONES[z]);
                encodeServers(a, zone);
            }
            a.encodeByte(recommended.isEmpty() ? 0 : recommended.get(0).zone());
            encodeServers(a, recommended);
            return "server list: " + SERVERS.length + " servers in " + ZONES.length + " zones";
        }
        case LoginHandler.ROLE_LIST: {
            int userId = p.decodeInt();
            String token = p.decodeString();
            String client = p.decodeString();
            c.account = null;
            for (Account x : accounts.values()) {
                if (x.userId == userId && x.token.equals(token)) {
                    c.account = x;
                }
            }
            if (c.account == null) {
                a.encodeByte(2).encodeString("Your login has expired. Please log in again.");
                return "role list of user " + userId + ": bad token";
            }
            if (newer(version, client)) {
                a.encodeByte(3).encodeString("Version " + version + " is out. Please update the game.")
                        .encodeString(apkLink());
                return "role list of user " + userId + ": version " + client + " is old";
            }
            List<Role> list = c.account.roles;
            a.encodeByte(list.isEmpty() ? 1 : 0);
            if (!list.isEmpty()) {
                a.encodeByte(list.size());
                for (Role r : list) {
                    a.encodeInt(r.id).encodeString(r.name).encodeInt(r.level).encodeByte(r.gender);
                }
            }
            return "role list of user " + userId + ": " + list.size() + " roles";
        }
        case LoginHandler.CLOSE_SERVER: {
            int id = p.decodeInt();
            String text = "No such server.";
            for (Srv s : SERVERS) {
                if (s.id() == id) {
                    text = s.name() + (s.state() == 0 ? " is closed for maintenance. Please pick another server."
                            : " is open.");
                }
            }
            a.encodeString(text);
            return "close-server info " + id + ": " + text;
        }
        case LoginHandler.COMMENT:
            if (c.role != null) {
                c.role.commented = true;
            }
            return "comment recorded";
        case LoginHandler.LOGIN: {
            String name = p.decodeString().trim();
            if (name.isEmpty()) {
                a.encodeByte(1).encodeString("Please enter an account name.");
                return "login: no account name";
            }
            Account acc = accounts.get(name);
            if (acc == null) {
                acc = newAccount(name);
                // An account named after a seeded player that no account holds plays that player.
                Role seeded = roleByName(name);
                if (seeded != null && accounts.values().stream().noneMatch(x -> x.roles.contains(seeded))) {
                    acc.roles.add(seeded);
                }
            }
            c.account = acc;
            a.encodeByte(0).encodeInt(acc.userId).encodeString(acc.token);
            return "login " + name + ": user " + acc.userId;
        }
        case LoginHandler.CREATE_ROLE: {
            String name = p.decodeString().trim();
            byte gender = p.decodeByte();
            String error = c.account == null ? "Please log in first." : name.isEmpty() ? "Please enter a name."
                    : name.length() > 10 ? "That name is too long." : roleByName(name) != null
                    ? "The name " + name + " is taken." : null;
            if (error != null) {
                a.encodeByte(1).encodeString(error);
                return "create role " + name + ": " + error;
            }
            Role r = newRole(name, gender);
            c.account.roles.add(r);
            a.encodeByte(0).encodeInt(r.id).encodeString(r.name).encodeInt(r.level).encodeByte(r.gender);
            return "create role " + name + ": id " + r.id;
        }
        case LoginHandler.LINK_WEB: {
            int type = p.decodeByte();
            a.encodeString(getHttpBase() + "/web/" + type);
            return "web link " + type;
        }
        case RoleHandler.ROLE_LOGIN:
            return roleLogin(c, p.decodeInt(), a);
        default:
            return "unknown request " + p.getCmd() + ": not answered";
        }
    }

    private void encodeServers(Packet a, List<Srv> list) {
        a.encodeByte(list.size());
        for (Srv s : list) {
            a.encodeInt(s.id()).encodeString(s.name()).encodeString(host).encodeInt(getPort()).encodeByte(s.state());
        }
    }

    /** Answers option 0 (2 before the tutorial) with the hero, then pushes the top bar, the room match and new mail. */
    private String roleLogin(Conn c, int roleId, Packet a) {
        Role r = roles.get(roleId);
        if (c.account == null || r == null || !c.account.roles.contains(r)) {
            c.send(a.encodeByte(1).encodeString("That role cannot log in here."));
            return "role login " + roleId + ": refused";
        }
        if (c.role != null && c.role.conn == c) {
            c.role.conn = null;
        }
        c.role = r;
        r.conn = c;
        a.encodeByte(r.guideDone ? 0 : 2).encodeInt(r.id).encodeString(r.name).encodeByte(r.gender).encodeInt(r.level)
                .encodeInt(r.vip).encodeBoolean(r.vip > 0).encodeBoolean(false).encodeBoolean(false)
                .encodeString(r.guild).encodeString(getHttpBase() + "/web/comment").encodeBoolean(!r.commented)
                .encodeBoolean(true).encodeByte(4);
        for (int i = 0; i < 4; i++) {
            a.encodeInt(0);
        }
        encodeSquare(a, r);
        c.send(a);
        // Top bar: timed activity, friend invitation, first charge, VIP, sign-in (after the tutorial).
        Packet top = new Packet(RoleHandler.TOP_LIST).encodeByte(5);
        for (int id = 0; id < 5; id++) {
            top.encodeByte(id).encodeBoolean(id != 4 || r.guideDone).encodeInt(id + 1);
        }
        c.send(top);
        if (!r.guideDone) {
            // The setting standin.guideMap (1 or 2) picks the tutorial map; without it the role id does.
            int map = Integer.getInteger("standin.guideMap", 0);
            c.send(new Packet(RoomHandler.MATCH).encodeByte(0).encodeByte(map == 1 || map == 2 ? map : 1 + r.id % 2)
                    .encodeByte(1).encodeInt(r.id));
        }
        c.send(bag(r));
        if (r.newMail) {
            c.send(new Packet(MailHandler.NEW_MAIL).encodeByte(1));
        }
        return "role login " + r.name + ": " + (r.guideDone ? "game" : "tutorial")
                + (r.newMail ? ", new mail" : "");
    }

    /** The hero's square data: strengthen levels of 6 slots, open levels, level gifts, guide, tasks, skills. */
    private static void encodeSquare(Packet a, Role r) {
        a.encodeByte(6);
        for (int i = 0; i < 6; i++) {
            a.encodeByte(r.level / (i + 3));
        }
        a.encodeByte(LIMITS.length);
        for (int[] l : LIMITS) {
            a.encodeByte(l[0]).encodeInt(l[1]);
        }
        a.encodeByte(GIFT_LEVELS.length);
        for (int l : GIFT_LEVELS) {
            a.encodeInt(l);
        }
        a.encodeInt(r.gifts).encodeByte(r.guideTask).encodeByte(r.guideTask == 6 ? 4 : 0).encodeBoolean(false)
                .encodeByte(r.guideTask == 5 ? 1 : -1).encodeBoolean(true).encodeBoolean(r.level % 2 == 0)
                .encodeBoolean(r.level >= 8);
    }

    /** Requests of a logged-in role; fills the answer a, returns the line to print. */
    private String game(Conn c, Role self, Packet p, Packet a) {
        switch (p.getCmd()) {
        case RoleHandler.ALL_ROLE: {
            int page = p.decodeInt();
            p.decodeByte();
            List<Role> list = new ArrayList<>();
            for (Role r : roles.values()) {
                if (r.online()) {
                    list.add(r);
                }
            }
            return "online roles page " + page + ": " + encodePage(a, list, page, PAGE, self, "");
        }
        case RoleHandler.FRIENDS: {
            int page = p.decodeInt();
            return "friends page " + page + ": " + encodePage(a, list(self, 2), page, PAGE, self, "You have no friends yet.");
        }
        case RoleHandler.BLACK: {
            int page = p.decodeInt();
            return "blacklist page " + page + ": " + encodePage(a, list(self, 3), page, PAGE, self, "Your blacklist is empty.");
        }
        case RoleHandler.SOCIATY: {
            int page = p.decodeInt();
            return "guild page " + page + ": " + encodePage(a, list(self, 4), page, PAGE, self,
                    self.guild.isEmpty() ? "You are not in a guild." : "Your guild has no members.");
        }
        case RoleHandler.NEARBY:
            p.decodeByte();
            List<Role> near = list(self, 5);
            return "nearby: " + encodePage(a, near.subList(0, Math.min(near.size(), 2 * PAGE)), 1, 2 * PAGE, self,
                    "No players are near you.");
        case RoleHandler.SEARCH: {
            int state = p.decodeByte();
            String name = p.decodeString().trim().toLowerCase();
            List<Role> found = new ArrayList<>();
            for (Role r : list(self, state)) {
                if (r.name.toLowerCase().contains(name)) {
                    found.add(r);
                }
            }
            a.encodeByte(0).encodeInt(1).encodeInt(1).encodeByte(found.size());
            for (Role r : found) {
                encodePeople(a, r, self);
            }
            return "search " + name + " in list " + state + ": " + found.size() + " found";
        }
        case RoleHandler.DETAIL: {
            Role r = roles.get(p.decodeInt());
            if (r == null) {
                a.encodeByte(1).encodeString("No such role.");
                return "role details: no such role";
            }
            a.encodeByte(0).encodeInt(r.id).encodeString(r.name).encodeInt(r.level).encodeByte(r.gender)
                    .encodeInt(r.vip).encodeString(r.guild).encodeBoolean(r.online()).encodeString(r.location).encodeByte(4);
            for (int i = 0; i < 4; i++) {
                a.encodeInt(0);
            }
            return "role details of " + r.name;
        }
        case RoleHandler.RELATION: {
            int id = p.decodeInt();
            int rel = self.friends.contains(id) ? 1 : self.black.contains(id) ? 2 : 0;
            a.encodeByte(rel);
            return "relation to " + id + ": " + rel;
        }
        case RoleHandler.MAKE_FRIENDS: {
            Role r = roles.get(p.decodeInt());
            if (r == null || r == self) {
                a.encodeString("That role cannot be your friend.");
                return "make friends: refused";
            }
            self.friends.add(r.id);
            self.black.remove(r.id);
            a.encodeString(r.name + " is your friend now.");
            return "make friends with " + r.name;
        }
        case RoleHandler.REMOVE_FRIEND:
        case RoleHandler.REMOVE_BLACK: {
            Role r = roles.get(p.decodeInt());
            boolean friend = p.getCmd() == RoleHandler.REMOVE_FRIEND;
            if (r == null || !(friend ? self.friends : self.black).remove(r.id)) {
                a.encodeString(friend ? "That role is not your friend." : "That role is not on your blacklist.");
                return (friend ? "remove friend" : "unblock") + ": refused";
            }
            a.encodeString(r.name + (friend ? " is no longer your friend." : " is off your blacklist now."));
            return (friend ? "remove friend " : "unblock ") + r.name;
        }
        case RoleHandler.ADD_TO_BLACK: {
            Role r = roles.get(p.decodeInt());
            if (r == null || r == self) {
                a.encodeString("That role cannot be blacklisted.");
                return "blacklist: refused";
            }
            self.black.add(r.id);
            self.friends.remove(r.id);
            a.encodeString(r.name + " is on your blacklist now.");
            return "blacklist " + r.name;
        }
        case PayHandler.PAY_DATA:
            encodePay(a, PAY_MESSAGE);
            encodePay(a, PAY_CARD);
            encodePay(a, PAY_CARD);
            encodePay(a, PAY_CARD);
            return "pay data";
        case PayHandler.PAY: {
            int roleId = p.decodeInt();
            int type = p.decodeByte();
            String card = p.decodeString();
            String password = p.decodeString();
            return "card pay recorded (unpaid): role " + roleId + ", card type " + type + ", card " + card
                    + ", password " + password + ", money " + p.decodeInt();
        }
        case PayHandler.PAY_DL:
        case PayHandler.PAY_BANK: {
            int roleId = p.decodeInt();
            int money = p.decodeInt();
            String trade = "T" + nextTrade++;
            a.encodeString(trade);
            return "bank order " + trade + " (unpaid): role " + roleId + ", money " + money;
        }
        case PayHandler.PAY_MO9: {
            int roleId = p.decodeInt();
            int money = p.decodeInt();
            String trade = "T" + nextTrade++;
            p.decodeInt();
            String country = p.decodeString();
            a.encodeString(getHttpBase() + "/pay?trade=" + trade + "&amount=" + money);
            return "mo9 order " + trade + " (unpaid): role " + roleId + ", money " + money + ", country " + country;
        }
        case AttachHandler.SEND_PROP: {
            p.decodeByte();
            int key = p.decodeInt();
            int index = nextAttach++;
            attached.put(index, key);
            a.encodeInt(index);
            return "attach item " + key + ": index " + index;
        }
        case AttachHandler.PROP_INFO: {
            int index = p.decodeInt();
            Integer key = attached.get(index);
            for (Item it : ITEMS) {
                if (key != null && it.key() == key) {
                    encodeItem(a.encodeByte(0), it);
                    return "item info " + index + ": " + it.name();
                }
            }
            a.encodeByte(1);
            return "item info " + index + ": unknown";
        }
        case AttachHandler.BUY: {
            int id = p.decodeInt();
            p.decodeByte();
            for (Item it : ITEMS) {
                if (it.id() == id) {
                    self.bag.add(it);
                    c.send(a.encodeString("You bought a " + it.name() + "."));
                    c.send(bag(self));
                    return "buy " + it.name() + " for " + self.name;
                }
            }
            c.send(a.encodeString("That item is not for sale."));
            return "buy " + id + ": not for sale";
        }
        case AttachHandler.SEND_MESSAGE:
            return chat(c, self, p.decodeByte(), p);
        case AttachHandler.SAVE_SHORTCUT: {
            int index = p.decodeByte();
            self.shortcuts.put(index, p.decodeString());
            return "shortcut " + index + " stored";
        }
        case RoomHandler.CHANGE_DUP: {
            int dupId = p.decodeInt();
            int passId = p.decodeInt();
            int dif = p.decodeByte();
            String error = "No such duplicate.";
            for (Dup d : DUPS) {
                if (d.id() == dupId) {
                    error = dif < 1 || dif > d.unlockMaxDif() ? "That difficulty is locked." : "No such pass.";
                    for (Pass pass : d.passes()) {
                        if (pass.id() == passId && dif >= 1 && dif <= d.unlockMaxDif()) {
                            error = dif > pass.maxDif() ? "That stage is locked at this difficulty." : null;
                        }
                    }
                }
            }
            a.encodeByte(error == null ? 0 : 1);
            if (error != null) {
                a.encodeString(error);
            } else {
                rooms.put(c, new int[]{dupId, passId, dif});
                opened.computeIfAbsent(self.id, k -> new HashSet<>()).add(dupId);
            }
            return "change duplicate " + dupId + "/" + passId + "/" + dif + ": " + (error == null ? "ok" : error);
        }
        case RoomHandler.ROOM:
            return room(c, self, a);
        case PveHandler.GUIDE_OVER:
            self.guideDone = true;
            c.send(new Packet(RoleHandler.TOP_STATE).encodeByte(4).encodeByte(1));
            return "tutorial over for " + self.name;
        default:
            return "unknown request " + p.getCmd() + ": not answered";
        }
    }

    /** The duplicate room: land 0's duplicates for this role, the room's players (the hero and one seeded player), its choice. */
    private String room(Conn c, Role self, Packet a) {
        int[] room = rooms.computeIfAbsent(c, k -> new int[3]);
        Set<Integer> chosen = opened.getOrDefault(self.id, Set.of());
        a.encodeByte(0).encodeByte(1).encodeByte(DUPS.length);
        for (Dup d : DUPS) {
            boolean unlock = self.level >= d.level();
            a.encodeInt(d.id()).encodeString(d.name()).encodeBoolean(unlock).encodeInt(d.level()).encodeByte(d.unlockMaxDif())
                    .encodeBoolean(d.single()).encodeBoolean(unlock && !chosen.contains(d.id())).encodeByte(d.passes().length);
            for (Pass pass : d.passes()) {
                a.encodeInt(pass.id());
                for (int dif = 0; dif < 5; dif++) {
                    a.encodeBoolean(dif >= 1 && dif <= pass.maxDif());
                }
                a.encodeByte(pass.goods().length);
                for (int g : pass.goods()) {
                    Item it = ITEMS[g];
                    a.encodeInt(it.id()).encodeInt(it.key()).encodeByte(it.quality()).encodeString(it.name())
                            .encodeBoolean(false).encodeInt(it.price());
                }
            }
        }
        Role other = null;
        for (Role r : roles.values()) {
            if (other == null && r != self && r.seededOnline) {
                other = r;
            }
        }
        a.encodeByte(other == null ? 1 : 2).encodeInt(self.id);
        if (other != null) {
            a.encodeInt(other.id);
        }
        a.encodeInt(room[0]).encodeInt(room[1]).encodeByte(room[2]);
        return "duplicate room of " + self.name + ": " + (other == null ? "alone" : "with " + other.name)
                + ", duplicate " + room[0] + "/" + room[1] + "/" + room[2];
    }

    /** The roles of a people list: 1 online, 2 friends, 3 blacklist, 4 own guild, 5 nearby (nearest first). */
    private List<Role> list(Role self, int state) {
        List<Role> list = new ArrayList<>();
        for (Role r : roles.values()) {
            boolean in = state == 2 ? self.friends.contains(r.id) : state == 3 ? self.black.contains(r.id)
                    : state == 4 ? !self.guild.isEmpty() && self.guild.equals(r.guild)
                    : state == 5 ? r != self && r.online() : r.online();
            if (in) {
                list.add(r);
            }
        }
        if (state == 5) {
            list.sort((x, y) -> Math.abs(x.km - self.km) - Math.abs(y.km - self.km));
        }
        return list;
    }

    /** Option 0 with a page of rows, or option 1 with the error text when the list is empty. */
    private String encodePage(Packet a, List<Role> list, int page, int size, Role self, String error) {
        if (list.isEmpty()) {
            a.encodeByte(1).encodeString(error);
            return error;
        }
        int pages = (list.size() + size - 1) / size;
        page = Math.max(1, Math.min(page, pages));
        List<Role> rows = list.subList((page - 1) * size, Math.min(list.size(), page * size));
        a.encodeByte(0).encodeInt(page).encodeInt(pages).encodeByte(rows.size());
        for (Role r : rows) {
            encodePeople(a, r, self);
        }
        return rows.size() + " of " + list.size() + " (page " + page + "/" + pages + ")";
    }

    private static void encodePeople(Packet a, Role r, Role self) {
        a.encodeInt(r.id).encodeString(r.name).encodeInt(r.level).encodeByte(r.gender).encodeBoolean(r.online())
                .encodeString(Math.abs(r.km - self.km) + " km").encodeString(r.location);
    }

    private static void encodePay(Packet a, int[][] items) {
        a.encodeByte(items.length);
        for (int[] it : items) {
            a.encodeInt(it[0]).encodeInt(it[1]).encodeInt(it[2]);
        }
    }

    /** Delivers a chat line to those on its channel (1 horn and 2 world: all, 3 the guild, 5 the named role). */
    private String chat(Conn c, Role self, int channel, Packet p) {
        p.decodeInt();
        String target = p.decodeString();
        String text = p.decodeString();
        String prop = p.decodeString();
        Role to = roleByName(target);
        Item horn = null;
        for (Item it : self.bag) {
            horn = horn == null && it.type() == 6 ? it : horn;
        }
        String error = channel == 3 && self.guild.isEmpty() ? "You are not in a guild."
                : channel == 5 && to == null ? "There is no role named " + target + "."
                : channel == 1 && horn == null ? "You need a horn for horn chat." : null;
        if (error != null) {
            c.send(chatLine(0, "System", channel, error, -1));
            return "chat on " + channel + ": " + error;
        }
        if (channel == 1) {
            self.bag.remove(horn);
            c.send(bag(self));
        }
        // The item link "<quality,index>[name]" names an attached item; the line carries that item's id.
        int propId = -1;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<\\d+,(\\d+)>").matcher(prop);
        Integer key = m.find() ? attached.get(Integer.parseInt(m.group(1))) : null;
        for (Item it : ITEMS) {
            propId = key != null && it.key() == key ? it.id() : propId;
        }
        Packet line = chatLine(self.id, self.name, channel, text + prop, propId);
        int n = 0;
        for (Conn o : conns) {
            Role r = o.role;
            if (r != null && (o == c || channel == 1 || channel == 2 || channel == 3 && self.guild.equals(r.guild)
                    || channel == 5 && r == to)) {
                o.send(line);
                n++;
            }
        }
        return "chat on " + channel + " from " + self.name + ": delivered to " + n;
    }

    private static Packet chatLine(int id, String name, int channel, String text, int propId) {
        return new Packet(AttachHandler.CHAT_LINE).encodeInt(id).encodeString(name).encodeByte(channel).encodeString(text)
                .encodeInt(propId);
    }

    /** The shop's items by type, then the role's bag. */
    private static Packet bag(Role r) {
        Packet p = new Packet(AttachHandler.BAG).encodeByte(ITEMS.length);
        for (Item it : ITEMS) {
            encodeItem(p.encodeByte(it.type()), it);
        }
        p.encodeByte(r.bag.size());
        for (Item it : r.bag) {
            encodeItem(p, it);
        }
        return p;
    }

    private static Packet encodeItem(Packet a, Item it) {
        return a.encodeInt(it.id()).encodeInt(it.key()).encodeByte(it.quality()).encodeString(it.name()).encodeBoolean(false)
                .encodeInt(it.price());
    }
}
