package socket

import app.socket.SocketOptions
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The room node's socket: an Engine.IO 4 / Socket.IO 5 client on a WebSocket (OkHttp). Text
 * packets: "0{...}" open, "2"/"3" ping/pong, "40" namespace connect, "42[name, arg]" an event,
 * "42<id>[...]" an event that wants an ack, "43<id>[...]" the ack.
 *
 * The configure block registers the handlers (on, onEvent); connect() opens the connection.
 * Handlers run one at a time on the socket's own event thread, in the order the packets came, so
 * a handler may block on send() without stopping the acks it waits for. A connection lost without
 * disconnect() is retried (RECONNECT_ATTEMPT, then RECONNECT and CONNECT once it is back). Sends
 * made while not connected wait and go out on connect; a request whose connection is lost before
 * its ack, or made after disconnect(), gets NO_ACK.
 */
class Socket(
    private val url: String,
    private val options: SocketOptions,
    configure: Socket.() -> Unit = {},
) {
    private val stateHandlers = ConcurrentHashMap<SocketEvent, CopyOnWriteArrayList<() -> Unit>>()
    private val eventHandlers = ConcurrentHashMap<String, CopyOnWriteArrayList<(String, () -> Unit) -> Unit>>()
    private val acks = ConcurrentHashMap<Int, CompletableDeferred<String>>()
    private val nextAckId = AtomicInteger()
    /** Requests waiting for the connection (ack id, packet); acks of requests sent on the current connection. */
    private val waiting = ArrayList<Pair<Int, String>>()
    private val sent = HashSet<Int>()
    private val events = Executors.newSingleThreadExecutor { r -> Thread(r, "socket-events").apply { isDaemon = true } }
    private val retries: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "socket-reconnect").apply { isDaemon = true } }

    private var webSocket: WebSocket? = null
    private var connected = false
    private var stopped = true
    /** Set by disconnect(): sends fail at once instead of waiting for a connection. */
    private var closed = false
    private var attempts = 0

    init {
        configure()
    }

    /** Runs handler on each of the connection's events of this kind. */
    fun on(event: SocketEvent, handler: () -> Unit) {
        stateHandlers.getOrPut(event) { CopyOnWriteArrayList() }.add(handler)
    }

    /**
     * Runs handler for each event the server emits under this name, with the event's first
     * argument as text (a JSON value that is no string as its JSON text) and a done callback that
     * acks the event (once; nothing is sent when the server asked for no ack).
     */
    fun onEvent(name: String, handler: (String, () -> Unit) -> Unit) {
        eventHandlers.getOrPut(name) { CopyOnWriteArrayList() }.add(handler)
    }

    fun connect() {
        synchronized(this) {
            if (!stopped) return
            stopped = false
            closed = false
            attempts = 0
        }
        dispatch(SocketEvent.CONNECTING)
        open()
    }

    fun disconnect() {
        val socket: WebSocket?
        val wasConnected: Boolean
        synchronized(this) {
            if (stopped) return
            stopped = true
            closed = true
            socket = webSocket
            webSocket = null
            wasConnected = connected
            connected = false
            waiting.clear()
            sent.clear()
        }
        socket?.send("41")
        socket?.close(1000, null)
        acks.values.forEach { it.complete(NO_ACK) }
        if (wasConnected) dispatch(SocketEvent.DISCONNECT)
    }

    /**
     * Emits message under the event name and waits for the server's ack: returns the ack's first
     * argument as text, or NO_ACK when none came within ACK_TIMEOUT_MS, the connection was lost
     * before it came, or the socket is disconnected.
     */
    suspend fun send(event: String, message: String): String? {
        val id = nextAckId.getAndIncrement()
        val reply = CompletableDeferred<String>()
        acks[id] = reply
        if (!write(id, "42$id" + JsonArray(listOf(JsonPrimitive(event), JsonPrimitive(message))))) {
            acks.remove(id)
            return NO_ACK
        }
        return try {
            withTimeout(ACK_TIMEOUT_MS) { reply.await() }
        } catch (e: TimeoutCancellationException) {
            NO_ACK
        } finally {
            acks.remove(id)
            synchronized(this) {
                sent.remove(id)
                waiting.removeAll { it.first == id }
            }
        }
    }

    /** Sends a packet, or keeps it for the connection; false when the socket is disconnected. */
    private fun write(id: Int, packet: String): Boolean {
        val socket = synchronized(this) {
            if (closed) return false
            if (!connected) {
                waiting.add(Pair(id, packet))
                return true
            }
            sent.add(id)
            webSocket
        }
        socket?.send(packet)
        return true
    }

    private fun open() {
        val request = Request.Builder().url(connectUrl()).build()
        val socket = client.newWebSocket(request, Listener())
        synchronized(this) {
            if (stopped) socket.cancel() else webSocket = socket
        }
    }

    /** The room node link with the options' query parameters, EIO=4 and transport=websocket added where missing. */
    private fun connectUrl(): String {
        val query = url.substringAfter('?', "")
        val present = query.split('&').filter { it.isNotEmpty() }.map { it.substringBefore('=') }.toSet()
        val extra = LinkedHashMap<String, String>()
        options.queryParams?.let { extra.putAll(it) }
        extra["EIO"] = "4"
        extra["transport"] = "websocket"
        val builder = StringBuilder(url)
        var separator = if (url.contains('?')) "&" else "?"
        for ((key, value) in extra) {
            if (key in present) continue
            builder.append(separator).append(key).append('=').append(URLEncoder.encode(value, "UTF-8"))
            separator = "&"
        }
        return builder.toString()
    }

    private fun dispatch(event: SocketEvent) {
        val handlers = stateHandlers[event] ?: return
        events.execute { handlers.forEach { it() } }
    }

    private fun onPacket(socket: WebSocket, text: String) {
        if (text.isEmpty()) return
        when (text[0]) {
            '0' -> socket.send("40")
            '1' -> socket.close(1000, null)
            '2' -> {
                dispatch(SocketEvent.PING)
                socket.send("3")
                dispatch(SocketEvent.PONG)
            }
            '4' -> if (text.length > 1) onSocketIoPacket(socket, text.substring(1))
        }
    }

    private fun onSocketIoPacket(socket: WebSocket, packet: String) {
        when (packet[0]) {
            '0' -> onConnected(socket)
            '1' -> disconnect()
            '2' -> {
                val (id, args) = idAndArgs(packet.substring(1))
                val name = args.getOrNull(0)?.jsonPrimitive?.contentOrNull ?: return
                val argument = args.getOrNull(1)?.let { text(it) } ?: ""
                if (name == SocketEvent.MESSAGE.eventName) dispatch(SocketEvent.MESSAGE)
                val handlers = eventHandlers[name] ?: return
                val acked = AtomicBoolean(false)
                val done: () -> Unit = {
                    if (id != null && acked.compareAndSet(false, true)) socket.send("43$id[]")
                }
                events.execute { handlers.forEach { it(argument, done) } }
            }
            '3' -> {
                val (id, args) = idAndArgs(packet.substring(1))
                if (id != null) acks[id]?.complete(args.getOrNull(0)?.let { text(it) } ?: "")
            }
            '4' -> {
                dispatch(SocketEvent.CONNECT_ERROR)
                disconnect()
            }
        }
    }

    private fun onConnected(socket: WebSocket) {
        val queued: List<Pair<Int, String>>
        val reconnected: Boolean
        synchronized(this) {
            if (webSocket !== socket) return
            connected = true
            reconnected = attempts > 0
            attempts = 0
            queued = ArrayList(waiting)
            waiting.clear()
            queued.forEach { sent.add(it.first) }
        }
        if (reconnected) dispatch(SocketEvent.RECONNECT)
        dispatch(SocketEvent.CONNECT)
        queued.forEach { socket.send(it.second) }
    }

    /** A lost connection: reported, then tried again unless disconnect() was called. */
    private fun onLost(socket: WebSocket) {
        val wasConnected: Boolean
        val delay: Long
        val lost: List<Int>
        synchronized(this) {
            if (webSocket !== socket) return
            webSocket = null
            wasConnected = connected
            connected = false
            // Requests sent on this connection get no ack now; those still waiting go out on the next one.
            lost = ArrayList(sent)
            sent.clear()
            if (stopped) return
            attempts++
            delay = minOf(RECONNECT_DELAY_MS shl minOf(attempts - 1, 3), RECONNECT_DELAY_MAX_MS)
        }
        lost.forEach { acks[it]?.complete(NO_ACK) }
        dispatch(if (wasConnected) SocketEvent.DISCONNECT else SocketEvent.CONNECT_ERROR)
        retries.schedule(Runnable {
            synchronized(this) { if (stopped || webSocket != null) return@Runnable }
            dispatch(SocketEvent.RECONNECT_ATTEMPT)
            open()
        }, delay, TimeUnit.MILLISECONDS)
    }

    private inner class Listener : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                onPacket(webSocket, text)
            } catch (e: Exception) {
                // A malformed packet is dropped; the connection goes on.
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            onLost(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            onLost(webSocket)
        }
    }

    companion object {
        /** What send returns when the server did not ack in time. */
        const val NO_ACK = "NO ACK"
        const val ACK_TIMEOUT_MS = 15_000L
        private const val RECONNECT_DELAY_MS = 1_000L
        private const val RECONNECT_DELAY_MAX_MS = 5_000L

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build()
        }

        /** "<digits>[...]": the ack id, if any, and the JSON array after it. */
        private fun idAndArgs(body: String): Pair<Int?, JsonArray> {
            val digits = body.takeWhile { it.isDigit() }
            val array = Json.parseToJsonElement(body.substring(digits.length)) as JsonArray
            return Pair(digits.toIntOrNull(), array)
        }

        private fun text(element: JsonElement): String =
            if (element is JsonPrimitive && element.isString) element.content else element.toString()
    }
}
