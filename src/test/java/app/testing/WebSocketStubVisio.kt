/*
 * Serves WebSocket connections on loopback and routes frames in both directions. One daemon thread
 * accepts connections; for each one it reads the HTTP upgrade headers, answers 101 with the
 * computed accept value, and then starts a separate daemon reader that unmasks the client's frames
 * into received. Each handshake replaces the stored output stream, so send always writes to the
 * newest connection, and send and that replacement are serialised on the instance's monitor. close
 * ends the accept loop by closing the server socket and closes every socket accepted so far.
 */
package app.testing

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/**
 * A WebSocket server on 127.0.0.1 (RFC 6455, text frames only) for the realtime-sync tests: it
 * answers each opening handshake, keeps the text frames the app sends in [received] and sends
 * text frames to the latest connection with [send]; [connections] counts the handshakes.
 */
class WebSocketStubVisio : AutoCloseable {

    private val server = ServerSocket(0, 4, InetAddress.getByName("127.0.0.1"))
    private val sockets = mutableListOf<Socket>()

    /**
     * The accept thread writes this field and send reads it, so it is volatile as well as guarded
     * by this.
     */
    @Volatile
    private var output: OutputStream? = null

    val port: Int get() = server.localPort
    val received = LinkedBlockingQueue<String>()
    val connections = AtomicInteger()

    init {
        // The handshake runs on the accept thread, so a second client waits until the first has
        // sent its headers; once the server socket closes, accept throws and runCatching ends the
        // loop quietly.
        thread(isDaemon = true) { runCatching { while (true) open(server.accept()) } }
    }

    /** The first frame the app sends that [matches], 10 s at most; the frames before it are dropped. */
    fun await(matches: (String) -> Boolean): String {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            val left = deadline - System.currentTimeMillis()
            // Once the deadline has passed, the wait is clamped to 0, poll returns null at once,
            // and the call fails.
            val frame = received.poll(left.coerceAtLeast(0), TimeUnit.MILLISECONDS)
                ?: throw AssertionError("no matching frame from the app")
            if (matches(frame)) return frame
        }
    }

    @Synchronized
    fun send(text: String) {
        val payload = text.toByteArray(Charsets.UTF_8)
        val out = checkNotNull(output) { "no connection" }
        // The first byte 0x81 sets FIN and opcode 1 (text); server frames are sent unmasked.
        out.write(0x81)
        when {
            // The length takes one byte below 126; at or above 126 it is the marker 126 and then
            // two big-endian bytes, so a 300-byte payload gives 126, 1, 44.
            payload.size < 126 -> out.write(payload.size)
            payload.size < 65536 -> {
                out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff)
            }
            else -> error("frame too long")
        }
        out.write(payload)
        out.flush()
    }

    override fun close() {
        runCatching { server.close() }
        synchronized(sockets) { sockets.forEach { runCatching { it.close() } } }
    }

    private fun open(socket: Socket) {
        synchronized(sockets) { sockets += socket }
        val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
        var key = ""
        // Headers are read up to the blank line; if no Sec-WebSocket-Key header arrives, the key
        // stays empty.
        while (true) {
            val line = readLine(input)
            if (line.isEmpty()) break
            if (line.startsWith("Sec-WebSocket-Key:", ignoreCase = true)) key = line.substringAfter(':').trim()
        }
        // The accept value is the Base64 of the SHA-1 of the client's key joined to the fixed GUID
        // of RFC 6455.
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
        )
        val out = socket.getOutputStream()
        out.write(
            ("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray()
        )
        out.flush()
        synchronized(this) { output = out }
        connections.incrementAndGet()
        // Each connection's frames are read on their own thread, so the accept loop can take the
        // next client.
        thread(isDaemon = true) { runCatching { readFrames(input) } }
    }

    private fun readLine(input: DataInputStream): String {
        val line = StringBuilder()
        while (true) {
            val c = input.readUnsignedByte()
            // A line ends at LF and a trailing CR is dropped; each byte becomes one char, which
            // holds for ASCII headers. At end of stream readUnsignedByte throws EOFException.
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    /** Client frames are masked; a close frame ends the connection's reader. */
    private fun readFrames(input: DataInputStream) {
        while (true) {
            val head = input.readUnsignedByte()
            val second = input.readUnsignedByte()
            var length = (second and 0x7f).toLong()
            // The 7-bit length is either the length itself or a marker: 126 means a 16-bit length
            // follows and 127 a 64-bit one.
            if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
            val mask = ByteArray(4)
            val masked = second and 0x80 != 0
            if (masked) input.readFully(mask)
            val payload = ByteArray(length.toInt())
            input.readFully(payload)
            // Each payload byte is XORed with mask byte i mod 4.
            if (masked) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            // The opcode sits in the low four bits: text frames are kept, a close frame ends the
            // reader, and any other frame is read and dropped.
            when (head and 0x0f) {
                1 -> received += String(payload, Charsets.UTF_8)
                8 -> return
            }
        }
    }
}
