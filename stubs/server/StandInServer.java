// Stand-in for the app's backend: a small HTTP/1.1 + WebSocket + server-sent-events server on localhost (plain sockets).
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Listens on a free port of 127.0.0.1. REST calls go to {@link Backend}; "/ws/user" and "/ws/prices"
 * are WebSocket endpoints (the user socket and the pricing socket); "/sse/..." streams server-sent
 * events. A ticker moves the prices once a {@code tickMillis} and lets the backend fill orders,
 * settle transfers and push socket messages.
 */
public final class StandInServer {
    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    public final Backend backend;
    private final ServerSocket serverSocket;
    private final ExecutorService connections = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server-conn");
        t.setDaemon(true);
        return t;
    });
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-server-ticker");
        t.setDaemon(true);
        return t;
    });
    private final List<WebSocketSession> sockets = new CopyOnWriteArrayList<>();
    private final List<SseSession> sseSessions = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;

    private StandInServer(int port, long tickMillis) throws IOException {
        this.backend = new Backend(this::push, this::pushSse);
        this.serverSocket = new ServerSocket();
        this.serverSocket.setReuseAddress(true);
        // The server listens only on the loopback address, so only clients on this same machine
        // can reach it, unlike a remote backend.
        this.serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread acceptor = new Thread(this::acceptLoop, "stand-in-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        if (tickMillis > 0) {
            ticker.scheduleAtFixedRate(() -> {
                try {
                    backend.tick();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }, tickMillis, tickMillis, TimeUnit.MILLISECONDS);
        }
    }

    /** Starts a server on a free port with a one-second market tick. */
    public static StandInServer start() throws IOException {
        return start(0, 1000);
    }

    /** port 0 = a free port; tickMillis 0 = no automatic ticks (call {@code backend.tick()} by hand). */
    public static StandInServer start(int port, long tickMillis) throws IOException {
        return new StandInServer(port, tickMillis);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String userSocketUrl() {
        return "ws://127.0.0.1:" + port() + "/ws/user";
    }

    public String pricingSocketUrl() {
        return "ws://127.0.0.1:" + port() + "/ws/prices";
    }

    /** How many sockets of a channel ("user" or "prices") are open now. */
    public int openSockets(String channel) {
        int n = 0;
        for (WebSocketSession s : sockets) {
            if (s.state.channel.equals(channel)) n++;
        }
        return n;
    }

    public void stop() {
        running = false;
        ticker.shutdownNow();
        for (WebSocketSession s : sockets) s.close();
        for (SseSession s : sseSessions) s.close();
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        connections.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = start(port, 1000);
        System.out.println("stand-in server: " + server.baseUrl() + " user socket " + server.userSocketUrl()
                + " pricing socket " + server.pricingSocketUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- connections

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                connections.execute(() -> serve(socket));
            } catch (IOException e) {
                if (running) e.printStackTrace();
            }
        }
    }

    private void serve(Socket socket) {
        try {
            socket.setTcpNoDelay(true);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (running) {
                String requestLine = readLine(in);
                if (requestLine == null) break;
                if (requestLine.isEmpty()) continue;
                String[] parts = requestLine.split(" ");
                if (parts.length < 2) break;
                Map<String, String> headers = new LinkedHashMap<>();
                String line;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                    }
                }
                String target = parts[1];
                String path = target;
                String query = "";
                int q = target.indexOf('?');
                if (q >= 0) {
                    path = target.substring(0, q);
                    query = target.substring(q + 1);
                }
                // Only the Upgrade header and a Sec-WebSocket-Key are checked before switching
                // protocols; the Connection and Sec-WebSocket-Version headers that a standard
                // WebSocket server validates are not read.
                if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                    upgradeToWebSocket(socket, in, out, path, headers);
                    return;
                }
                byte[] body = readBody(in, headers);
                if (path.startsWith("/sse/")) {
                    openSse(socket, out, path);
                    return;
                }
                Backend.Request request = new Backend.Request(parts[0].toUpperCase(Locale.US), path, parseQuery(query),
                        headers, body);
                Backend.Reply reply;
                try {
                    reply = backend.handle(request);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Backend.Reply.error(500, 500, "Stand-in server error: " + e);
                }
                writeReply(out, reply);
                // The connection stays open for further requests unless the client sends
                // Connection: close; the HTTP version in the request line is never read, so an
                // HTTP/1.0 client that expects the server to close after one reply is kept open
                // like an HTTP/1.1 one.
                if ("close".equalsIgnoreCase(headers.get("connection"))) break;
            }
        } catch (IOException ignored) {
            // The client went away.
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void writeReply(OutputStream out, Backend.Reply reply) throws IOException {
        byte[] body = reply.body == null ? new byte[0] : reply.body;
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(reply.status).append(' ').append(reason(reply.status)).append("\r\n");
        if (reply.status != 204) {
            head.append("Content-Type: ").append(reply.contentType).append("\r\n");
            head.append("Content-Length: ").append(body.length).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (reply.status != 204) out.write(body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 201: return "Created";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 409: return "Conflict";
            case 422: return "Unprocessable Entity";
            case 503: return "Service Unavailable";
            // Codes not listed here, such as the 500 sent when a handler throws, go out with the
            // reason phrase "Status" instead of the standard phrase, for example "Internal Server
            // Error"; the numeric code is unchanged.
            default: return "Status";
        }
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') buf.write(c);
        }
        if (c == -1 && buf.size() == 0) return null;
        return buf.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        String length = headers.get("content-length");
        if (length != null) {
            return readFully(in, Integer.parseInt(length.trim()));
        }
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                if (sizeLine == null) break;
                int size = Integer.parseInt(sizeLine.split(";")[0].trim(), 16);
                if (size == 0) {
                    String trailer;
                    while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                        // trailers are ignored
                    }
                    break;
                }
                body.write(readFully(in, size));
                readLine(in);
            }
            return body.toByteArray();
        }
        return new byte[0];
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] data = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(data, off, n - off);
            if (r < 0) throw new IOException("body cut short");
            off += r;
        }
        return data;
    }

    // ---------------------------------------------------------------- WebSocket

    private void upgradeToWebSocket(Socket socket, InputStream in, OutputStream out, String path,
                                    Map<String, String> headers) throws IOException {
        String channel = path.endsWith("/prices") ? "prices" : path.endsWith("/user") ? "user" : null;
        String key = headers.get("sec-websocket-key");
        if (channel == null || key == null) {
            writeReply(out, Backend.Reply.error(404, 404, "No socket at " + path));
            socket.close();
            return;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WS_GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        // A server over the network answers the upgrade after a round trip. The socket client (Scarlet 0.1.12's
        // OkHttpWebSocket.open) starts connecting before it listens for the opening, so an answer faster than that
        // (this machine's loopback) is lost and the connection never counts as open.
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        WebSocketSession session = new WebSocketSession(socket, out, channel);
        if (System.getProperty("standin.debug") != null) System.out.println("[stand-in server] socket opened " + path);
        sockets.add(session);
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (running) {
                int b0 = in.read();
                if (b0 < 0) break;
                int b1 = in.read();
                if (b1 < 0) break;
                boolean fin = (b0 & 0x80) != 0;
                int opcode = b0 & 0x0F;
                boolean masked = (b1 & 0x80) != 0;
                long len = b1 & 0x7F;
                if (len == 126) {
                    len = ((in.read() & 0xFF) << 8) | (in.read() & 0xFF);
                } else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | (in.read() & 0xFF);
                }
                byte[] mask = masked ? readFully(in, 4) : null;
                byte[] payload = readFully(in, (int) len);
                if (mask != null) {
                    for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                }
                if (opcode == 0x8) { // close
                    session.sendFrame(0x8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    break;
                } else if (opcode == 0x9) { // ping
                    session.sendFrame(0xA, payload);
                } else if (opcode == 0x1 || opcode == 0x0 || opcode == 0x2) {
                    message.write(payload);
                    if (fin) {
                        String text = message.toString(StandardCharsets.UTF_8);
                        if (System.getProperty("standin.debug") != null) System.out.println("[stand-in server] " + path + " <- " + text);
                        message.reset();
                        for (String reply : backend.onSocketMessage(session.state, text)) {
                            session.sendText(reply);
                        }
                    }
                }
            }
        } finally {
            sockets.remove(session);
            session.close();
        }
    }

    /** Hands a message to every socket of the channel whose state the filter accepts. */
    private void push(String channel, java.util.function.Function<Backend.SocketState, String> messageFor) {
        for (WebSocketSession s : sockets) {
            if (!s.state.channel.equals(channel)) continue;
            String text = messageFor.apply(s.state);
            if (text != null) s.sendText(text);
        }
    }

    static final class WebSocketSession {
        final Socket socket;
        final OutputStream out;
        final Backend.SocketState state;

        WebSocketSession(Socket socket, OutputStream out, String channel) {
            this.socket = socket;
            this.out = out;
            this.state = new Backend.SocketState(channel);
        }

        void sendText(String text) {
            sendFrame(0x1, text.getBytes(StandardCharsets.UTF_8));
        }

        synchronized void sendFrame(int opcode, byte[] payload) {
            try {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                frame.write(0x80 | opcode);
                if (payload.length < 126) {
                    frame.write(payload.length);
                } else if (payload.length < 65536) {
                    frame.write(126);
                    frame.write((payload.length >> 8) & 0xFF);
                    frame.write(payload.length & 0xFF);
                } else {
                    frame.write(127);
                    for (int i = 7; i >= 0; i--) frame.write((int) (((long) payload.length >> (8 * i)) & 0xFF));
                }
                frame.write(payload);
                out.write(frame.toByteArray());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---------------------------------------------------------------- server-sent events

    private void openSse(Socket socket, OutputStream out, String path) throws IOException {
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/event-stream\r\nCache-Control: no-cache\r\n"
                + "Connection: keep-alive\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        SseSession session = new SseSession(socket, out, path.substring("/sse/".length()));
        sseSessions.add(session);
        // Events carry only event and data fields, with no id or retry, and the request headers
        // never reach this method, so a client that reconnects with Last-Event-ID gets the same
        // opening events as a new stream.
        for (String[] event : backend.sseOpened(session.stream)) session.send(event[0], event[1]);
        // The connection stays open; events are written by pushSse until the client leaves.
        try {
            InputStream in = socket.getInputStream();
            while (running && in.read() >= 0) {
                // nothing is expected from the client
            }
        } finally {
            sseSessions.remove(session);
            session.close();
        }
    }

    private void pushSse(String stream, String event, String data) {
        for (SseSession s : sseSessions) {
            if (s.stream.equals(stream)) s.send(event, data);
        }
    }

    static final class SseSession {
        final Socket socket;
        final OutputStream out;
        final String stream;

        SseSession(Socket socket, OutputStream out, String stream) {
            this.socket = socket;
            this.out = out;
            this.stream = stream;
        }

        synchronized void send(String event, String data) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("event: ").append(event).append('\n');
                for (String line : data.split("\n")) sb.append("data: ").append(line).append('\n');
                sb.append('\n');
                out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Splits a path into its segments ("/api/v1/x" gives [api, v1, x]). */
    static List<String> segments(String path) {
        List<String> list = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) list.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        }
        return list;
    }
}
