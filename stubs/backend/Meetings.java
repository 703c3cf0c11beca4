// Stand-in for the live classes' meeting server (its REST API and its room node's socket), in
// plain JDK. The app's class live route (Classes) asks it for a room and a participant token;
// the meeting client (network.ApiClient, controllers.SocketController over socket.Socket) then
// calls the REST paths below, under <base>/meeting (the client's baseUrl: meetingUrl()), and joins
// the room over a WebSocket served on its own loopback port.
//
// REST (bearer = the participant token; JSON keys are the names the client's models read):
//   POST graphql (v1 session lookup)            POST v2/internals/rooms (v2)
//   GET  auth/basicUserDetails?authToken=       POST v1/userpreset
//   GET  v2/internals/participant-details       GET  iceservers
//   POST/GET/PUT recordings, v1 (organizations/{org}/rooms/{room}/...) and v2 (v2/recordings...)
//   GET  v2/plugins/user, POST v2/plugins/authorize/{id} (a token for a plugin running in the room), and the
//   plugin's own page and icon: GET plugins/{id}?auth=<token>, GET plugins/{id}/icon.png
//   a chat file: GET file-upload/presigned-url (on the app's base URL, as network.FileUploadApi asks),
//   then PUT and GET meeting/uploads/{id}/{name}
// Socket: RFC 6455 WebSocket carrying Engine.IO 4 / Socket.IO 5 text packets (socket.Socket
// speaks the other end). The client emits "event://client-simple-message" with one string
// argument, {"type": <request>, "payload": {...}}, and an ack id; the ack carries the answer as a
// string {"eventName": <event>, "payload": {...}} (or {"error": {...}}). The server pushes its
// events as "event://server-simple-message" with the same {"eventName", "payload"} string; new
// consumers and transport connects ask for an ack. Requests served: GET_ROOM_STATE,
// GET_ROUTER_RTP_CAPABILITIES, CREATE_WEB_RTC_TRANSPORT, CONNECT_WEB_RTC_TRANSPORT, PRODUCE,
// JOIN_ROOM, GET_PAGE, SEND_CHAT_MESSAGE, GET_CHAT_MESSAGES, NEW_POLL, VOTE_POLL, GET_POLLS,
// MUTE_SELF_AUDIO, UN_MUTE_SELF_AUDIO, MUTE_VIDEO, MUTE_PEER_AUDIO, MUTE_PEER_VIDEO,
// MUTE_ALL_AUDIO, KICK_PEER, ADD_ROOM_PLUGIN, REMOVE_ROOM_PLUGIN. Media is bookkeeping only:
// transports, producers and consumers get ids and parameters, no packet flows.
package backend;

import backend.Backend.ApiError;
import backend.Backend.Req;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static backend.Json.obj;

public final class Meetings {
    static final String ORG_ID = "prirevel-classes";
    static final String CLIENT_EVENT = "event://client-simple-message";
    static final String SERVER_EVENT = "event://server-simple-message";
    static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    static final int PAGE_SIZE = 6;
    static final int PING_INTERVAL_MS = 25_000;
    /** How long a joined peer whose connection dropped (without saying goodbye) stays in the room. */
    static final int RECONNECT_GRACE_MS = 15_000;

    /** A participant token the meeting server issued for one person in one room. */
    static final class Participant {
        String token, id, userId, name, room, clientSpecificId;
        boolean host;
    }

    static final class Room {
        String name, title, uuid, startedAt, pinnedPeerId, recordingId;
        boolean unmuteAllowed = true;
        final Map<String, Peer> peers = new LinkedHashMap<>();
        final List<Map<String, Object>> chat = new ArrayList<>();
        final Map<String, Poll> polls = new LinkedHashMap<>();
        /** The plugins running in the room: plugin id to the id of the peer who started it. */
        final Map<String, String> plugins = new LinkedHashMap<>();
        int nextPoll = 1;
    }

    /** A plugin the organization offers (seed data); its page is served under meeting/plugins/{id}. */
    private record Plugin(String id, String name, String description, int colour) {}

    private static final List<Plugin> PLUGINS = List.of(
            new Plugin("5b1f0c9e-2d4a-4e7b-9a61-3c8d2f7e4a10", "Class roster", "Who is in the room, for the teacher's roll call.", 0xFF2E7D32));

    static final class Poll {
        String id, question, createdBy;
        boolean anonymous, hideVotes;
        final List<String> options = new ArrayList<>();
        /** Per option, the voters (user id, name) in the order they voted. */
        final List<List<String[]>> votes = new ArrayList<>();
    }

    static final class Peer {
        String id, displayName;
        Participant who;
        Room room;
        Conn conn;
        Object device;
        boolean joined, audioMuted = true;
        final Map<String, Map<String, Object>> transports = new LinkedHashMap<>();
        final Map<String, Producer> producers = new LinkedHashMap<>();
        /** The consumers this peer holds: consumer id to producer id. */
        final Map<String, String> consumers = new LinkedHashMap<>();
    }

    static final class Producer {
        String id, kind, transportId;
        Object rtpParameters;
        Map<String, Object> appData;
        Peer peer;
    }

    /** A chat file's place: issued by the presigned URL, filled once by the upload. */
    static final class Upload {
        String id, name, room;
        byte[] data;
    }

    /** A request's answer: the event name and payload the client parses from the ack. */
    private record Answer(String event, Map<String, Object> payload) {}

    private final Backend backend;
    private final Map<String, Participant> tokens = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** Plugin tokens: token to {plugin id, room name}, until the plugin closes in that room. */
    private final Map<String, String[]> pluginTokens = new LinkedHashMap<>();
    private final ServerSocket server;
    private final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "meeting-ping"));
    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    /** Pushes to the requesting peer that must follow its request's ack. */
    private final List<Runnable> afterAck = new ArrayList<>();

    public Meetings(Backend b) {
        backend = b;
        random.nextBytes(signingKey);
        try {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("Meeting socket stand-in could not listen", e);
        }
        daemon(this::accept, "meeting-socket").start();

        b.route("POST", "meeting/graphql", this::graphqlSession);
        b.route("POST", "meeting/v2/internals/rooms", r -> {
            Participant p = participant(r);
            return obj("success", true, "data", session(room(p.room)));
        });
        b.route("GET", "meeting/auth/basicUserDetails", r -> {
            Participant p = tokens.get(r.query.get("authToken"));
            if (p == null) throw new ApiError(401, "Invalid auth token.");
            return obj("success", true, "user", user(p));
        });
        b.route("POST", "meeting/v1/userpreset", r -> {
            Participant p = tokens.get(r.str("authToken"));
            if (p == null) throw new ApiError(401, "Invalid auth token.");
            if (r.str("roomName") != null && !r.str("roomName").equals(p.room)) throw new ApiError(403, "The token is not for this room.");
            return obj("success", true, "message", "", "data", obj("preset", presetV1(p)));
        });
        b.route("GET", "meeting/v2/internals/participant-details", r -> {
            Participant p = participant(r);
            return obj("success", true, "data", obj("participant", user(p), "preset", presetV2(p)));
        });
        // No STUN or TURN server stands behind the stand-in: media stays on this machine.
        b.route("GET", "meeting/iceservers", r -> { participant(r); return obj("success", true, "iceServers", List.of()); });
        b.route("POST", "meeting/v1/organizations/{org}/rooms/{room}/recording", r -> recordingV1(startRecording(r, roomOf(r)), "RECORDING"));
        b.route("GET", "meeting/v1/organizations/{org}/rooms/{room}/active-recording", r -> recordingV1(activeRecording(roomOf(r)), "RECORDING"));
        b.route("PUT", "meeting/v1/organizations/{org}/rooms/{room}/recordings/{id}", r -> recordingV1(stopRecording(r, roomOf(r)), "STOPPED"));
        b.route("POST", "meeting/v2/recordings", r -> recordingV2(startRecording(r, meetingOf(r, r.str("meeting_id"))), "RECORDING"));
        b.route("GET", "meeting/v2/recordings/active-recording/{meetingId}", r -> recordingV2(activeRecording(meetingOf(r, r.params.get("meetingId"))), "RECORDING"));
        b.route("PUT", "meeting/v2/recordings/{id}", r -> recordingV2(stopRecording(r, room(participant(r).room)), "STOPPED"));
        b.route("GET", "meeting/v2/plugins/user", r -> {
            participant(r);
            List<Map<String, Object>> plugins = new ArrayList<>();
            for (Plugin x : PLUGINS) plugins.add(obj("id", x.id, "name", x.name, "description", x.description,
                    "picture", meetingUrl() + "/plugins/" + x.id + "/icon.png", "enabled", true, "staggered", false,
                    "baseUrl", meetingUrl() + "/plugins/" + x.id));
            return obj("success", true, "data", obj("plugins", plugins));
        });
        b.route("POST", "meeting/v2/plugins/authorize/{id}", r -> {
            Participant p = participant(r);
            Plugin plugin = plugin(r.params.get("id"));
            if (!room(p.room).plugins.containsKey(plugin.id)) throw new ApiError(403, "The plugin is not running in this room.");
            String token = hex(16);
            pluginTokens.put(token, new String[] {plugin.id, p.room});
            return obj("success", true, "data", obj("token", token));
        });
        b.route("GET", "meeting/plugins/{id}", this::pluginPage);
        b.route("GET", "meeting/plugins/{id}/icon.png", r -> new Backend.Bytes("image/png", icon(plugin(r.params.get("id")).colour)));
        // A chat file: a presigned upload place (asked on the app's own base URL), the upload, the download.
        b.route("GET", "file-upload/presigned-url", this::presignedUpload);
        b.route("PUT", "meeting/uploads/{id}/{name}", r -> {
            Upload u = upload(r);
            if (u.data != null) throw new ApiError(409, "Already uploaded.");
            if (r.raw.length == 0) throw new ApiError(422, "The file is empty.");
            u.data = r.raw;
            return obj("success", true);
        });
        b.route("GET", "meeting/uploads/{id}/{name}", r -> {
            Upload u = upload(r);
            if (u.data == null) throw new ApiError(404, "Not uploaded yet.");
            String type = URLConnection.guessContentTypeFromName(u.name);
            return new Backend.Bytes(type == null ? "application/octet-stream" : type, u.data);
        });
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** The meeting client's base URL (no trailing slash). */
    public String meetingUrl() { return backend.baseUrl() + "meeting"; }

    /** The room node link the sessions hand out: the WebSocket's port on loopback. */
    String roomNodeLink() {
        return "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/socket.io/";
    }

    // ---- rooms and participants (called by Classes and by tests) ----

    /** Opens the room of this name, unless it is open already. */
    public void openRoom(String name, String title) {
        synchronized (backend) {
            rooms.computeIfAbsent(name, n -> {
                Room room = new Room();
                room.name = n;
                room.title = title;
                room.uuid = UUID.randomUUID().toString();
                return room;
            });
        }
    }

    /** Issues a participant token for one person in a room (the host may moderate): a JWT (HS256, signed with
     *  the server's key) whose payload names the participant, the organization and the meeting (its meetingId,
     *  which the client reads to take the v2 API). */
    public String addParticipant(String roomName, String userId, String name, boolean host) {
        synchronized (backend) {
            Room room = room(roomName);
            Participant p = new Participant();
            p.id = UUID.randomUUID().toString();
            Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
            String unsigned = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64.encodeToString(Json.write(obj("participantId", p.id, "orgId", ORG_ID, "meetingId", room.uuid,
                            "roomName", roomName, "iat", Instant.now().getEpochSecond())).getBytes(StandardCharsets.UTF_8));
            p.token = unsigned + "." + b64.encodeToString(sign(unsigned));
            p.userId = userId;
            p.name = name;
            p.room = roomName;
            p.host = host;
            p.clientSpecificId = userId;
            tokens.put(p.token, p);
            return p.token;
        }
    }

    /** Stops listening and drops every connection. */
    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        synchronized (backend) {
            for (Room room : rooms.values()) for (Peer p : new ArrayList<>(room.peers.values())) if (p.conn != null) p.conn.close();
        }
        pinger.shutdownNow();
    }

    /** Pins a joined peer for everyone in the room (null unpins). */
    public void pin(String roomName, String peerId) {
        synchronized (backend) {
            Room room = room(roomName);
            if (peerId != null && !joined(room.peers.get(peerId))) throw new ApiError(404, "Peer not in the room.");
            room.pinnedPeerId = peerId;
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("peerId", peerId);
            for (Peer p : joinedPeers(room)) push(p, "WEB_SOCKET_PEER_PINNED", payload, false);
        }
    }

    /** The display names of the peers joined to a room, in join order. */
    public List<String> joinedNames(String roomName) {
        synchronized (backend) {
            return joinedPeers(room(roomName)).stream().map(p -> p.displayName).toList();
        }
    }

    /** The texts of a room's chat messages, in the order they were sent. */
    public List<String> chatTexts(String roomName) {
        synchronized (backend) {
            return room(roomName).chat.stream().map(m -> String.valueOf(m.get("message"))).toList();
        }
    }

    /** Whether the joined peer of this display name has its microphone off. */
    public boolean audioMuted(String roomName, String displayName) {
        synchronized (backend) {
            return joinedPeers(room(roomName)).stream().filter(p -> displayName.equals(p.displayName)).findFirst()
                    .orElseThrow(() -> new ApiError(404, "Peer not in the room.")).audioMuted;
        }
    }

    private Room room(String name) {
        Room room = rooms.get(name);
        if (room == null) throw new ApiError(404, "Room not found.");
        return room;
    }

    /** GET file-upload/presigned-url?fileName&roomName: {data: {uploadUrl, link}}, one URL to PUT the file to and
     *  to show it from. */
    private Object presignedUpload(Req r) {
        String fileName = r.query.get("fileName"), roomName = r.query.get("roomName");
        if (fileName == null || fileName.isBlank()) throw new ApiError(422, "The file name is required.");
        room(roomName == null ? "" : roomName);
        Upload u = new Upload();
        u.id = hex(12);
        u.name = fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        u.room = roomName;
        uploads.put(u.id, u);
        String url = meetingUrl() + "/uploads/" + u.id + "/" + u.name;
        return obj("data", obj("uploadUrl", url, "link", url));
    }

    private Upload upload(Req r) {
        Upload u = uploads.get(r.params.get("id"));
        if (u == null || !u.name.equals(r.params.get("name"))) throw new ApiError(404, "No such upload.");
        return u;
    }

    private Participant participant(Req r) {
        Participant p = r.bearer() == null ? null : tokens.get(r.bearer());
        if (p == null) throw new ApiError(401, "Invalid auth token.");
        return p;
    }

    private Room roomOf(Req r) {
        Participant p = participant(r);
        if (!ORG_ID.equals(r.params.get("org")) || !p.room.equals(r.params.get("room"))) throw new ApiError(404, "Room not found.");
        return room(p.room);
    }

    private Room meetingOf(Req r, String meetingId) {
        Room room = room(participant(r).room);
        if (meetingId != null && !meetingId.equals(room.uuid) && !meetingId.equals(room.name)) throw new ApiError(404, "Meeting not found.");
        return room;
    }

    private Map<String, Object> session(Room room) {
        return obj("title", room.title, "roomNodeLink", roomNodeLink(), "roomName", room.name, "meetingId", room.uuid);
    }

    @SuppressWarnings("unchecked")
    private Object graphqlSession(Req r) {
        Participant p = participant(r);
        Object variables = r.body.get("variables");
        String roomName = variables instanceof Map ? (String) ((Map<String, Object>) variables).get("roomName") : null;
        if (roomName == null || !roomName.equals(p.room)) throw new ApiError(404, "Session not found.");
        Map<String, Object> session = session(room(p.room));
        session.put("password", "");
        return obj("data", obj("session", session));
    }

    private static Map<String, Object> user(Participant p) {
        return obj("id", p.id, "name", p.name, "userId", p.userId, "clientSpecificId", p.clientSpecificId,
                "organizationId", ORG_ID, "roomName", p.room);
    }

    /** What a preset allows: the host moderates, a participant talks, chats and votes. */
    private static Map<String, Object> presetV1(Participant p) {
        boolean h = p.host;
        return obj("presetName", h ? "host" : "participant", "version", "1",
                "permissions", obj(
                        "canEditDisplayName", false, "showParticipantList", true, "canPresent", true, "viewType", "GROUP_CALL",
                        "acceptPresentRequests", h, "acceptWaitingRequests", h,
                        "canDisableParticipantAudio", h, "canDisableParticipantVideo", h,
                        "kickParticipant", h, "pinParticipant", h, "canRecord", h, "waitingRoomType", "SKIP",
                        "plugins", obj("canClose", h, "canStart", h, "canEditAcl", h),
                        "polls", obj("canCreate", h, "canVote", true, "canView", true),
                        "produce", obj("audio", true, "video", obj("allow", true), "screenshare", obj("allow", h)),
                        "chat", obj("chatPublicProps", obj("canSend", true, "text", true, "files", true))));
    }

    private static Map<String, Object> presetV2(Participant p) {
        boolean h = p.host;
        String now = Instant.now().toString();
        return obj("id", h ? "preset-host" : "preset-participant", "created_at", now, "updated_at", now,
                "name", h ? "host" : "participant",
                "permissions", obj(
                        "acceptWaitingRequests", h, "disableParticipantAudio", h, "disableParticipantScreenSharing", h,
                        "disableParticipantVideo", h, "kickParticipant", h, "pinParticipant", h, "canRecord", h,
                        "waitingRoomType", "SKIP",
                        "plugins", obj("canClose", h, "canStart", h),
                        "polls", obj("canCreate", h, "canVote", true, "canView", true),
                        "media", obj("audio", obj("canProduce", "ALLOWED"), "video", obj("canProduce", "ALLOWED"),
                                "screenshare", obj("canProduce", h ? "ALLOWED" : "NOT_ALLOWED")),
                        "chat", obj("public", obj("canSend", true, "text", true, "files", true),
                                "private", obj("canSend", false, "canReceive", false, "text", false, "files", false)),
                        "hiddenParticipant", false, "showParticipantList", true),
                "config", obj("viewType", "GROUP_CALL",
                        "media", obj("video", obj("quality", "vga", "frameRate", 30), "screenshare", obj("quality", "hd", "frameRate", 5)),
                        "streamsConfig", obj("mobile", PAGE_SIZE, "desktop", PAGE_SIZE),
                        "maxScreenShareCount", 1));
    }

    // ---- recording (bookkeeping: nobody records media here) ----

    /** Starts recording a room (the host only); everyone joined is told. Returns the recording id. */
    private String startRecording(Req r, Room room) {
        if (!participant(r).host) throw new ApiError(403, "Not allowed to record.");
        if (room.recordingId != null) throw new ApiError(409, "The meeting is already being recorded.");
        room.recordingId = UUID.randomUUID().toString();
        for (Peer p : joinedPeers(room)) push(p, "WEB_SOCKET_RECORDING_STARTED", obj(), false);
        return room.recordingId;
    }

    private static String activeRecording(Room room) {
        if (room.recordingId == null) throw new ApiError(404, "No active recording.");
        return room.recordingId;
    }

    private String stopRecording(Req r, Room room) {
        if (!participant(r).host) throw new ApiError(403, "Not allowed to record.");
        String id = r.params.get("id");
        if (room.recordingId == null || !room.recordingId.equals(id)) throw new ApiError(404, "Recording not found.");
        if (!"stop".equals(r.str("action"))) throw new ApiError(422, "The action must be stop.");
        room.recordingId = null;
        for (Peer p : joinedPeers(room)) push(p, "WEB_SOCKET_RECORDING_STOPPED", obj(), false);
        return id;
    }

    private static Map<String, Object> recordingV1(String id, String status) {
        return obj("success", true, "data", obj("recording", obj("id", id, "status", status)));
    }

    private static Map<String, Object> recordingV2(String id, String status) {
        return obj("success", true, "data", obj("id", id, "status", status));
    }

    // ---- the room node's socket ----

    private void accept() {
        while (true) {
            try {
                Socket s = server.accept();
                daemon(new Conn(s), "meeting-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One WebSocket connection (RFC 6455, server side): handshake, frames, Engine.IO packets. */
    final class Conn implements Runnable {
        final Socket socket;
        InputStream in;
        OutputStream out;
        Peer peer;
        volatile boolean open;
        /** The client said goodbye (Engine.IO close, Socket.IO disconnect or a WebSocket close frame). */
        volatile boolean goodbye;
        int nextAck;
        java.util.concurrent.ScheduledFuture<?> pings;

        Conn(Socket socket) { this.socket = socket; }

        @Override
        public void run() {
            try {
                in = socket.getInputStream();
                out = socket.getOutputStream();
                if (!handshake()) return;
                open = true;
                sendText("0" + Json.write(obj("sid", hex(10), "upgrades", List.of(), "pingInterval", PING_INTERVAL_MS,
                        "pingTimeout", 20_000, "maxPayload", 1_000_000)));
                // The pings go out every PING_INTERVAL_MS, but the stub never waits for the "3"
                // answers. An Engine.IO 4 server closes a connection when no pong comes back
                // within pingInterval plus pingTimeout, so the advertised pingTimeout of 20
                // seconds is never enforced here.
                pings = pinger.scheduleAtFixedRate(() -> sendText("2"), PING_INTERVAL_MS, PING_INTERVAL_MS, TimeUnit.MILLISECONDS);
                readFrames();
            } catch (IOException | RuntimeException e) {
                // the connection is gone
            } finally {
                close();
                synchronized (backend) {
                    if (peer != null && peer.conn == this) dropped(peer, goodbye);
                }
            }
        }

        /** Reads the upgrade request; answers 101, or 400/401 and false. */
        private boolean handshake() throws IOException {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int last4 = 0;
            while (last4 != 0x0d0a0d0a) {
                int c = in.read();
                if (c < 0 || head.size() > 16_384) return false;
                head.write(c);
                last4 = (last4 << 8) | c;
            }
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            String[] request = lines[0].split(" ");
            Map<String, String> headers = new LinkedHashMap<>();
            for (int k = 1; k < lines.length; k++) {
                int colon = lines[k].indexOf(':');
                if (colon > 0) headers.put(lines[k].substring(0, colon).trim().toLowerCase(Locale.ROOT), lines[k].substring(colon + 1).trim());
            }
            String key = headers.get("sec-websocket-key");
            // Only the request line, the Sec-WebSocket-Key and the Upgrade header are checked
            // here. RFC 6455 also has a server check that Sec-WebSocket-Version is 13 and that
            // Connection asks for an upgrade; this stub ignores both headers and never answers
            // with a version.
            if (request.length < 2 || !"GET".equals(request[0]) || key == null
                    || !"websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                refuse(400, "Bad Request");
                return false;
            }
            Map<String, String> query = query(request[1]);
            if (!"4".equals(query.get("EIO")) || !"websocket".equals(query.getOrDefault("transport", "websocket"))) {
                refuse(400, "Bad Request");
                return false;
            }
            synchronized (backend) {
                Participant who = tokens.get(query.get("authToken"));
                if (who == null) {
                    refuse(401, "Unauthorized");
                    return false;
                }
                attach(who, query.get("peerId"));
            }
            String accept = Base64.getEncoder().encodeToString(sha1(key + WS_GUID));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return true;
        }

        private void refuse(int status, String reason) throws IOException {
            out.write(("HTTP/1.1 " + status + " " + reason + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }

        /** The peer this connection speaks for: a new one, or the same peer id coming back. */
        private void attach(Participant who, String peerId) {
            Room room = room(who.room);
            if (peerId == null || peerId.isBlank()) peerId = UUID.randomUUID().toString();
            Peer p = room.peers.get(peerId);
            if (p != null && p.who != who) {
                refuseQuietly();
                throw new ApiError(409, "Peer id taken.");
            }
            if (p == null) {
                p = new Peer();
                p.id = peerId;
                p.who = who;
                p.room = room;
                p.displayName = who.name;
                room.peers.put(peerId, p);
            } else if (p.conn != null) {
                p.conn.close();
            }
            p.conn = this;
            peer = p;
        }

        private void refuseQuietly() {
            try {
                refuse(409, "Conflict");
            } catch (IOException ignored) {
                // closing anyway
            }
        }

        private void readFrames() throws IOException {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (open) {
                // The mask bit is honoured only when it is set, so unmasked client frames are read
                // as well. RFC 6455 requires every client frame to be masked and has the server
                // close the connection on an unmasked one. The RSV bits are ignored, and a binary
                // frame (0x2) or its continuation is decoded as UTF-8 text like any text frame.
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) return;
                int opcode = b0 & 0x0f;
                long length = b1 & 0x7f;
                if (length == 126) length = (readByte() << 8) | readByte();
                else if (length == 127) {
                    length = 0;
                    for (int k = 0; k < 8; k++) length = (length << 8) | readByte();
                }
                if (length > 16_000_000) return;
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] data = in.readNBytes((int) length);
                if (data.length != length) return;
                if (mask != null) for (int k = 0; k < data.length; k++) data[k] ^= mask[k & 3];
                switch (opcode) {
                    case 0x0, 0x1, 0x2 -> {
                        message.write(data);
                        if ((b0 & 0x80) != 0) {
                            onText(message.toString(StandardCharsets.UTF_8));
                            message.reset();
                        }
                    }
                    case 0x8 -> {
                        goodbye = true;
                        sendFrame(0x8, data.length >= 2 ? new byte[] {data[0], data[1]} : new byte[0]);
                        return;
                    }
                    case 0x9 -> sendFrame(0xA, data);
                    default -> { }
                }
            }
        }

        private int readByte() throws IOException {
            int c = in.read();
            if (c < 0) throw new IOException("end of stream");
            return c;
        }

        void sendText(String text) { sendFrame(0x1, text.getBytes(StandardCharsets.UTF_8)); }

        synchronized void sendFrame(int opcode, byte[] data) {
            try {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                frame.write(0x80 | opcode);
                if (data.length < 126) frame.write(data.length);
                else if (data.length < 65_536) {
                    frame.write(126);
                    frame.write(data.length >> 8);
                    frame.write(data.length & 0xff);
                } else {
                    frame.write(127);
                    for (int k = 7; k >= 0; k--) frame.write((int) ((long) data.length >> (8 * k)) & 0xff);
                }
                frame.write(data);
                out.write(frame.toByteArray());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            open = false;
            if (pings != null) pings.cancel(false);
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }

        /** One Engine.IO packet. */
        private void onText(String text) {
            if (text.isEmpty()) return;
            switch (text.charAt(0)) {
                case '1' -> {
                    goodbye = true;
                    close();
                }
                case '2' -> sendText("3");
                case '4' -> {
                    if (text.startsWith("40")) sendText("40" + Json.write(obj("sid", hex(10))));
                    else if (text.startsWith("41")) {
                        goodbye = true;
                        close();
                    }
                    else if (text.startsWith("42")) onEvent(text.substring(2));
                }
                default -> { }
            }
        }

        /** "<id>[name, arg]": a client event; a request is answered through its ack. */
        private void onEvent(String body) {
            int digits = 0;
            while (digits < body.length() && Character.isDigit(body.charAt(digits))) digits++;
            String ackId = body.substring(0, digits);
            Object parsed = Json.parse(body.substring(digits));
            if (!(parsed instanceof List<?> args) || args.isEmpty() || !CLIENT_EVENT.equals(args.get(0))) return;
            String request = args.size() > 1 && args.get(1) != null ? String.valueOf(args.get(1)) : "";
            synchronized (backend) {
                String answer = answer(peer, request);
                if (!ackId.isEmpty()) sendText("43" + ackId + "[" + Json.write(answer) + "]");
                List<Runnable> later = new ArrayList<>(afterAck);
                afterAck.clear();
                later.forEach(Runnable::run);
            }
        }
    }

    /** Sends a server event to a peer, as the string {"eventName", "payload"}. */
    private void push(Peer to, String event, Map<String, Object> payload, boolean wantsAck) {
        Conn c = to.conn;
        if (c == null || !c.open) return;
        String id = wantsAck ? String.valueOf(c.nextAck++) : "";
        c.sendText("42" + id + "[" + Json.write(SERVER_EVENT) + "," + Json.write(Json.write(obj("eventName", event, "payload", payload))) + "]");
    }

    private static boolean joined(Peer p) { return p != null && p.joined; }

    private static List<Peer> joinedPeers(Room room) {
        return room.peers.values().stream().filter(p -> p.joined).toList();
    }

    private static List<Peer> others(Peer self) {
        return self.room.peers.values().stream().filter(p -> p.joined && p != self).toList();
    }

    @SuppressWarnings("unchecked")
    private String answer(Peer peer, String text) {
        try {
            Object message = Json.parse(text);
            if (!(message instanceof Map)) throw new ApiError(400, "The message must be a JSON object.");
            Map<String, Object> m = (Map<String, Object>) message;
            Object payload = m.get("payload");
            Answer a = handle(peer, String.valueOf(m.get("type")), payload instanceof Map ? (Map<String, Object>) payload : new LinkedHashMap<>());
            return Json.write(obj("eventName", a.event, "payload", a.payload));
        } catch (ApiError e) {
            return Json.write(obj("error", obj("message", e.getMessage(), "code", e.status)));
        } catch (RuntimeException e) {
            return Json.write(obj("error", obj("message", "Malformed request: " + e.getMessage(), "code", 400)));
        }
    }

    private Answer handle(Peer peer, String type, Map<String, Object> p) {
        Room room = peer.room;
        return switch (type) {
            case "GET_ROOM_STATE" -> new Answer("WEB_SOCKET_ROOM_STATE", obj("roomState", roomState(peer)));
            case "GET_ROUTER_RTP_CAPABILITIES" -> new Answer("WEB_SOCKET_ROUTER_CAPABILITY", routerCapabilities());
            case "CREATE_WEB_RTC_TRANSPORT" -> new Answer("WEB_SOCKET_CREATE_TRANSPORT", createTransport(peer, p));
            case "CONNECT_WEB_RTC_TRANSPORT" -> {
                Map<String, Object> t = transport(peer, p.get("transportId"));
                if (!(p.get("dtlsParameters") instanceof Map)) throw new ApiError(422, "dtlsParameters are required.");
                t.put("connected", true);
                yield new Answer("WEB_SOCKET_CONNECT_TRANSPORT", obj("id", t.get("id"), "producing", t.get("producing")));
            }
            case "PRODUCE" -> new Answer("WEB_SOCKET_PRODUCER_CONNECT", obj("id", produce(peer, p).id));
            case "JOIN_ROOM" -> new Answer("WEB_SOCKET_JOIN_ROOM", join(peer, p));
            case "GET_PAGE" -> {
                int page = number(p.get("pageNum"), "pageNum");
                if (page < 0) throw new ApiError(422, "The page number must not be negative.");
                List<Peer> all = joinedPeers(room);
                List<String> ids = new ArrayList<>();
                for (int k = page * PAGE_SIZE; k < Math.min(all.size(), (page + 1) * PAGE_SIZE); k++) ids.add(all.get(k).id);
                yield new Answer("WEB_SOCKET_GET_PAGE", obj("peerIds", ids));
            }
            case "SEND_CHAT_MESSAGE" -> new Answer("WEB_SOCKET_ON_CHAT_MESSAGE", chat(peer, p));
            case "GET_CHAT_MESSAGES" -> new Answer("WEB_SOCKET_ON_CHAT_MESSAGES", obj("messages", new ArrayList<>(room.chat)));
            case "NEW_POLL" -> new Answer("WEB_SOCKET_ON_POLL", obj("poll", pollJson(newPoll(peer, p))));
            case "VOTE_POLL" -> new Answer("WEB_SOCKET_ON_POLL", obj("poll", pollJson(vote(peer, p))));
            case "GET_POLLS" -> {
                Map<String, Object> polls = new LinkedHashMap<>();
                for (Poll poll : room.polls.values()) polls.put(poll.id, pollJson(poll));
                yield new Answer("WEB_SOCKET_ON_POLLS", obj("polls", polls));
            }
            case "MUTE_SELF_AUDIO" -> {
                mustJoin(peer);
                setMuted(peer, true);
                yield new Answer("WEB_SOCKET_PEER_MUTED", obj("peerId", peer.id));
            }
            case "UN_MUTE_SELF_AUDIO" -> {
                mustJoin(peer);
                if (!room.unmuteAllowed && !peer.who.host) throw new ApiError(403, "The host has not allowed unmuting.");
                setMuted(peer, false);
                yield new Answer("WEB_SOCKET_PEER_UNMUTED", obj("peerId", peer.id));
            }
            case "MUTE_VIDEO" -> {
                Producer producer = peer.producers.get(string(p.get("producerId"), "producerId"));
                if (producer == null) throw new ApiError(404, "Producer not found.");
                closeProducer(producer);
                // The client turns its camera off when told its producer closed (the ack it ignores).
                push(peer, "WEB_SOCKET_PRODUCER_CLOSED", obj("id", producer.id), false);
                yield new Answer("WEB_SOCKET_PRODUCER_CLOSED", obj("id", producer.id));
            }
            case "MUTE_PEER_AUDIO" -> {
                Peer target = moderated(peer, p);
                setMuted(target, true);
                yield new Answer("WEB_SOCKET_PEER_MUTED", obj("peerId", target.id));
            }
            case "MUTE_PEER_VIDEO" -> {
                // The peer's client turns its camera off and closes its video producer (MUTE_VIDEO).
                Peer target = moderated(peer, p);
                push(target, "WEB_SOCKET_DISABLE_VIDEO", obj(), false);
                yield new Answer("WEB_SOCKET_DISABLE_VIDEO", obj());
            }
            case "MUTE_ALL_AUDIO" -> {
                mustHost(peer);
                room.unmuteAllowed = !Boolean.FALSE.equals(p.get("allowUnMute"));
                // Each client turns its microphone off and says so (MUTE_SELF_AUDIO); unmuting waits for the host
                // when allowUnMute is false.
                for (Peer target : others(peer)) push(target, "WEB_SOCKET_MUTE_ALL_AUDIO", obj(), false);
                yield new Answer("WEB_SOCKET_MUTE_ALL_AUDIO", obj());
            }
            case "KICK_PEER" -> {
                Peer target = moderated(peer, p);
                push(target, "WEB_SOCKET_KICKED", obj(), false);
                target.conn.close();
                leave(target);
                yield new Answer("WEB_SOCKET_PEER_LEFT", obj("id", target.id));
            }
            case "ACCEPT_WAITLIST_REQUEST", "REJECT_WAITLIST_REQUEST" -> {
                mustHost(peer);
                throw new ApiError(404, "Nobody is waiting: this room has no waiting room.");
            }
            case "ADD_ROOM_PLUGIN" -> {
                mustHost(peer);
                Plugin plugin = plugin(p.get("id"));
                if (room.plugins.putIfAbsent(plugin.id, peer.id) != null) throw new ApiError(409, "The plugin is running already.");
                Map<String, Object> enabled = obj("id", plugin.id, "enabledBy", peer.id);
                for (Peer other : joinedPeers(room)) push(other, "WEB_SOCKET_PLUGIN_ENABLED", enabled, false);
                yield new Answer("WEB_SOCKET_PLUGIN_ENABLED", enabled);
            }
            case "REMOVE_ROOM_PLUGIN" -> {
                mustHost(peer);
                String id = string(p.get("id"), "id");
                if (room.plugins.remove(id) == null) throw new ApiError(404, "The plugin is not running.");
                pluginTokens.values().removeIf(grant -> grant[0].equals(id) && grant[1].equals(room.name));
                for (Peer other : joinedPeers(room)) push(other, "WEB_SOCKET_PLUGIN_DISABLED", obj("id", id), false);
                yield new Answer("WEB_SOCKET_PLUGIN_DISABLED", obj("id", id));
            }
            default -> throw new ApiError(400, "Unknown request " + type + ".");
        };
    }

    private static void mustJoin(Peer peer) {
        if (!peer.joined) throw new ApiError(409, "Join the room first.");
    }

    private static void mustHost(Peer peer) {
        mustJoin(peer);
        if (!peer.who.host) throw new ApiError(403, "Only the host may do this.");
    }

    /** The joined peer a host acts on ("id"); 404 for nobody, 403 for a non-host. */
    private static Peer moderated(Peer peer, Map<String, Object> p) {
        mustHost(peer);
        Peer target = peer.room.peers.get(string(p.get("id"), "id"));
        if (!joined(target)) throw new ApiError(404, "Peer not in the room.");
        return target;
    }

    /** Marks a peer's microphone muted or not and tells the room, the peer itself too (its client's own state follows). */
    private void setMuted(Peer target, boolean muted) {
        target.audioMuted = muted;
        for (Peer p : joinedPeers(target.room))
            push(p, muted ? "WEB_SOCKET_PEER_MUTED" : "WEB_SOCKET_PEER_UNMUTED", obj("peerId", target.id), false);
    }

    private static String string(Object v, String name) {
        if (v == null || String.valueOf(v).isBlank()) throw new ApiError(422, "The " + name + " field is required.");
        return String.valueOf(v);
    }

    private static int number(Object v, String name) {
        if (!(v instanceof Number n) || n.doubleValue() != Math.rint(n.doubleValue())) throw new ApiError(422, "The " + name + " field must be a whole number.");
        return n.intValue();
    }

    private Map<String, Object> peerJson(Peer p) {
        Map<String, Object> m = obj("id", p.id, "peerId", p.id, "userId", p.who.userId, "name", p.displayName,
                "displayName", p.displayName, "isHost", p.who.host, "clientSpecificId", p.who.clientSpecificId,
                "flags", obj("hiddenParticipant", false, "recorder", false), "audioMuted", p.audioMuted,
                "videoEnabled", p.producers.values().stream().anyMatch(x -> "video".equals(x.kind)));
        if (p.device != null) m.put("device", p.device);
        return m;
    }

    private Map<String, Object> roomState(Peer self) {
        List<Map<String, Object>> participants = new ArrayList<>();
        for (Peer p : others(self)) participants.add(peerJson(p));
        List<Map<String, Object>> peerInfos = new ArrayList<>();
        self.room.plugins.forEach((plugin, by) -> peerInfos.add(obj("pluginId", plugin, "peerId", by)));
        return obj("name", self.room.name, "displayTitle", self.room.title, "roomUUID", self.room.uuid,
                "participants", participants, "peerInfos", peerInfos, "plugins", new ArrayList<>(self.room.plugins.keySet()),
                "recording", self.room.recordingId != null, "pinnedPeerId", self.room.pinnedPeerId);
    }

    private static Map<String, Object> routerCapabilities() {
        return obj("codecs", List.of(
                obj("kind", "audio", "mimeType", "audio/opus", "clockRate", 48_000, "channels", 2, "preferredPayloadType", 100,
                        "parameters", obj(), "rtcpFeedback", List.of(obj("type", "transport-cc", "parameter", ""))),
                obj("kind", "video", "mimeType", "video/VP8", "clockRate", 90_000, "preferredPayloadType", 101,
                        "parameters", obj("x-google-start-bitrate", 1000), "rtcpFeedback", List.of(
                                obj("type", "nack", "parameter", ""), obj("type", "nack", "parameter", "pli"),
                                obj("type", "ccm", "parameter", "fir"), obj("type", "goog-remb", "parameter", ""))),
                obj("kind", "video", "mimeType", "video/rtx", "clockRate", 90_000, "preferredPayloadType", 102,
                        "parameters", obj("apt", 101), "rtcpFeedback", List.of())),
                "headerExtensions", List.of());
    }

    private Map<String, Object> createTransport(Peer peer, Map<String, Object> p) {
        String id = UUID.randomUUID().toString();
        boolean producing = Boolean.TRUE.equals(p.get("producing"));
        boolean consuming = Boolean.TRUE.equals(p.get("consuming"));
        if (producing == consuming) throw new ApiError(422, "A transport either produces or consumes.");
        peer.transports.put(id, obj("id", id, "producing", producing, "consuming", consuming, "connected", false));
        StringBuilder fingerprint = new StringBuilder();
        // The DTLS fingerprint is the SHA-1 of the transport id, so it is stable per transport but
        // matches no certificate. In WebRTC the fingerprint is a hash of the DTLS certificate, and
        // a real handshake would fail against it. Because no packets flow here, nothing ever
        // compares it.
        for (byte b : sha1(id)) fingerprint.append(fingerprint.length() == 0 ? "" : ":").append(String.format("%02X", b));
        String ip = server.getInetAddress().getHostAddress();
        return obj("id", id,
                "iceParameters", obj("usernameFragment", hex(8), "password", hex(16), "iceLite", true),
                "iceCandidates", List.of(obj("foundation", "udpcandidate", "priority", 1_076_302_079, "ip", ip, "address", ip,
                        "protocol", "udp", "port", 40_000 + peer.transports.size(), "type", "host")),
                "dtlsParameters", obj("role", "auto", "fingerprints", List.of(obj("algorithm", "sha-1", "value", fingerprint.toString()))));
    }

    private static Map<String, Object> transport(Peer peer, Object id) {
        Map<String, Object> t = peer.transports.get(string(id, "transportId"));
        if (t == null) throw new ApiError(404, "Transport not found.");
        return t;
    }

    @SuppressWarnings("unchecked")
    private Producer produce(Peer peer, Map<String, Object> p) {
        mustJoin(peer);
        Map<String, Object> t = transport(peer, p.get("transportId"));
        if (!Boolean.TRUE.equals(t.get("producing"))) throw new ApiError(422, "This transport does not produce.");
        String kind = string(p.get("kind"), "kind");
        if (!kind.equals("audio") && !kind.equals("video")) throw new ApiError(422, "The kind must be audio or video.");
        if (!(p.get("rtpParameters") instanceof Map)) throw new ApiError(422, "rtpParameters are required.");
        Producer producer = new Producer();
        producer.id = UUID.randomUUID().toString();
        producer.kind = kind;
        producer.transportId = (String) t.get("id");
        producer.rtpParameters = p.get("rtpParameters");
        producer.appData = p.get("appData") instanceof Map ? new LinkedHashMap<>((Map<String, Object>) p.get("appData")) : new LinkedHashMap<>();
        producer.peer = peer;
        peer.producers.put(producer.id, producer);
        if (kind.equals("audio")) setMuted(peer, false);
        for (Peer other : others(peer)) consume(other, producer);
        return producer;
    }

    /** Gives a peer a consumer of a producer: NEW_CONSUMER, which the client acks once consumed. */
    private void consume(Peer to, Producer producer) {
        String id = UUID.randomUUID().toString();
        to.consumers.put(id, producer.id);
        Map<String, Object> appData = new LinkedHashMap<>(producer.appData);
        appData.put("peerId", producer.peer.id);
        push(to, "WEB_SOCKET_NEW_CONSUMER", obj("peerId", producer.peer.id, "producerId", producer.id, "id", id,
                "kind", producer.kind, "rtpParameters", producer.rtpParameters, "type", "simple", "appData", appData,
                "remotelyPaused", false, "producerPaused", false), true);
    }

    private void closeProducer(Producer producer) {
        producer.peer.producers.remove(producer.id);
        for (Peer p : producer.peer.room.peers.values()) {
            List<String> closed = p.consumers.entrySet().stream().filter(e -> e.getValue().equals(producer.id)).map(Map.Entry::getKey).toList();
            for (String consumerId : closed) {
                p.consumers.remove(consumerId);
                push(p, "WEB_SOCKET_CLOSE_CONSUMER", obj("id", consumerId), false);
            }
        }
    }

    private Map<String, Object> join(Peer peer, Map<String, Object> p) {
        if (peer.joined) throw new ApiError(409, "Already joined.");
        Room room = peer.room;
        peer.joined = true;
        peer.device = p.get("device");
        if (room.startedAt == null) room.startedAt = Instant.now().toString();
        List<Map<String, Object>> peers = new ArrayList<>();
        for (Peer other : others(peer)) {
            peers.add(peerJson(other));
            push(other, "WEB_SOCKET_PEER_JOINED", peerJson(peer), false);
        }
        afterAck.add(() -> {
            for (Peer other : others(peer)) for (Producer producer : other.producers.values()) consume(peer, producer);
            if (room.recordingId != null) push(peer, "WEB_SOCKET_RECORDING_STARTED", obj(), false);
            selectPeers(room);
        });
        Map<String, Object> answer = obj("peers", peers, "waitlisted", false, "waitlistedPeers", List.of(), "startedAt", room.startedAt);
        answer.put("pinnedPeerId", room.pinnedPeerId);
        return answer;
    }

    /** The peers the grid's first page shows (the pinned peer first), sent to everyone joined. */
    private void selectPeers(Room room) {
        List<String> ids = new ArrayList<>();
        if (room.pinnedPeerId != null && joined(room.peers.get(room.pinnedPeerId))) ids.add(room.pinnedPeerId);
        for (Peer p : joinedPeers(room)) if (ids.size() < PAGE_SIZE && !ids.contains(p.id)) ids.add(p.id);
        for (Peer p : joinedPeers(room)) push(p, "WEB_SOCKET_SELECTED_PEERS", obj("peerIds", ids), false);
    }

    /** A peer's connection is gone: it leaves now when it said goodbye (or never joined), else after the
     *  grace period unless the same peer id has come back. */
    private void dropped(Peer peer, boolean goodbye) {
        if (goodbye || !peer.joined || pinger.isShutdown()) {
            leave(peer);
            return;
        }
        peer.conn = null;
        pinger.schedule(() -> {
            synchronized (backend) {
                if (peer.conn == null) leave(peer);
            }
        }, RECONNECT_GRACE_MS, TimeUnit.MILLISECONDS);
    }

    /** A peer's connection is gone for good (or it was kicked): its media closes and the others are told. */
    private void leave(Peer peer) {
        Room room = peer.room;
        if (room.peers.get(peer.id) != peer) return;
        room.peers.remove(peer.id);
        peer.conn = null;
        for (Producer producer : new ArrayList<>(peer.producers.values())) closeProducer(producer);
        if (!peer.joined) return;
        peer.joined = false;
        if (peer.id.equals(room.pinnedPeerId)) room.pinnedPeerId = null;
        for (Peer other : joinedPeers(room)) push(other, "WEB_SOCKET_PEER_LEFT", obj("id", peer.id), false);
        selectPeers(room);
    }

    private Map<String, Object> chat(Peer peer, Map<String, Object> p) {
        mustJoin(peer);
        int type = number(p.get("type"), "type");
        Map<String, Object> message = obj("userId", peer.who.userId, "displayName", peer.displayName, "type", type,
                "time", p.get("time") instanceof Number n ? n.longValue() : System.currentTimeMillis());
        if (type == 0) message.put("message", string(p.get("message"), "message"));
        else if (type == 1) message.put("link", string(p.get("link"), "link"));
        else throw new ApiError(422, "The type must be 0 (text) or 1 (image).");
        peer.room.chat.add(message);
        for (Peer other : joinedPeers(peer.room)) push(other, "WEB_SOCKET_ON_CHAT_MESSAGE", message, false);
        return message;
    }

    @SuppressWarnings("unchecked")
    private Poll newPoll(Peer peer, Map<String, Object> p) {
        mustHost(peer);
        String question = string(p.get("question"), "question");
        if (!(p.get("options") instanceof List<?> options) || options.size() < 2) throw new ApiError(422, "A poll needs at least two options.");
        Poll poll = new Poll();
        poll.id = String.valueOf(peer.room.nextPoll++);
        poll.question = question;
        poll.anonymous = Boolean.TRUE.equals(p.get("anonymous"));
        poll.hideVotes = Boolean.TRUE.equals(p.get("hideVotes"));
        poll.createdBy = peer.displayName;
        for (Object option : options) {
            poll.options.add(string(option, "option"));
            poll.votes.add(new ArrayList<>());
        }
        peer.room.polls.put(poll.id, poll);
        for (Peer other : joinedPeers(peer.room)) push(other, "WEB_SOCKET_ON_POLL", obj("poll", pollJson(poll)), false);
        return poll;
    }

    private Poll vote(Peer peer, Map<String, Object> p) {
        mustJoin(peer);
        Poll poll = peer.room.polls.get(string(p.get("pollId"), "pollId"));
        if (poll == null) throw new ApiError(404, "Poll not found.");
        int index = number(p.get("index"), "index");
        if (index < 0 || index >= poll.options.size()) throw new ApiError(422, "No such option.");
        for (List<String[]> voters : poll.votes)
            for (String[] v : voters) if (v[0].equals(peer.who.userId)) throw new ApiError(409, "You have already voted.");
        poll.votes.get(index).add(new String[] {peer.who.userId, peer.displayName});
        for (Peer other : joinedPeers(peer.room)) push(other, "WEB_SOCKET_ON_POLL", obj("poll", pollJson(poll)), false);
        return poll;
    }

    /** A poll with each option's vote count; an anonymous poll names no voters. */
    private static Map<String, Object> pollJson(Poll poll) {
        List<Map<String, Object>> options = new ArrayList<>();
        for (int k = 0; k < poll.options.size(); k++) {
            List<Map<String, Object>> votes = new ArrayList<>();
            if (!poll.anonymous) for (String[] v : poll.votes.get(k)) votes.add(obj("id", v[0], "name", v[1]));
            options.add(obj("text", poll.options.get(k), "votes", votes, "count", poll.votes.get(k).size()));
        }
        return obj("id", poll.id, "question", poll.question, "options", options, "anonymous", poll.anonymous,
                "hideVotes", poll.hideVotes, "createdBy", poll.createdBy);
    }

    private static Plugin plugin(Object id) {
        String wanted = string(id, "id");
        return PLUGINS.stream().filter(x -> x.id.equals(wanted)).findFirst().orElseThrow(() -> new ApiError(404, "Plugin not found."));
    }

    /** The plugin's page, for a token of the plugin's that is still good. It lists the room's peers,
     *  which it asks the meeting client for through the client's "NativeBridge" (getJoinedPeers). */
    private Object pluginPage(Req r) {
        Plugin plugin = plugin(r.params.get("id"));
        String[] grant = pluginTokens.get(r.query.get("auth"));
        if (grant == null || !grant[0].equals(plugin.id)) throw new ApiError(401, "Invalid plugin token.");
        String html = "<!doctype html><meta name=viewport content='width=device-width'><title>" + plugin.name + "</title>"
                + "<h3>" + plugin.name + "</h3><p>" + plugin.description + "</p><ul id=peers></ul><script>"
                + "addEventListener('message', e => { if (e.data.type != 'websocket/get-joined-peers') return;"
                + " const list = document.getElementById('peers'); list.replaceChildren();"
                + " for (const p of e.data.payload.peers) list.appendChild(document.createElement('li')).textContent = p.name; });"
                + "NativeBridge.postMessage(JSON.stringify({type: 'getJoinedPeers'}));</script>";
        return new Backend.Bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A plugin's icon: a square of its colour, as a PNG. */
    private static byte[] icon(int colour) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) image.setRGB(x, y, colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- helpers ----

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private byte[] sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha1(String text) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.ISO_8859_1));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String target) {
        Map<String, String> m = new LinkedHashMap<>();
        int q = target.indexOf('?');
        if (q < 0) return m;
        for (String pair : target.substring(q + 1).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
