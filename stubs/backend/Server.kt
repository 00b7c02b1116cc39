package stubs.backend

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread

/**
 * Stand-in for the app's backend (not the real server, which can't be had here): the transport.
 * One TLS port on 127.0.0.1 serves the balancer (https://{host}/...), every team's API
 * (https://{host}/{team}/api/..., as dg/DecoderLimits builds it) and the sockets beside them
 * (wss://{host}/events/ and wss://{host}/{team}/events/). HTTP/1.1 with keep-alive, and the
 * WebSocket opening handshake and text frames of RFC 6455, are written here on plain sockets.
 * The certificate (127.0.0.1) is made at the first start of a run by the JDK's keytool; [trustStore] is what the
 * app's client must trust (javax.net.ssl.trustStore, PKCS12, password [TRUST_PASSWORD]).
 */
class Server(private val router: Router, private val sockets: Sockets, port: Int = 0) : AutoCloseable {

    val trustStore: File get() = keyStore
    private val context = SSLContext.getInstance("TLS").apply {
        val keys = KeyStore.getInstance("PKCS12").apply { trustStore.inputStream().use { load(it, TRUST_PASSWORD.toCharArray()) } }
        val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, TRUST_PASSWORD.toCharArray()) }
        init(managers.keyManagers, null, null)
    }
    private val server: ServerSocket = context.serverSocketFactory.createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
    private val open = CopyOnWriteArrayList<Socket>()

    /** host:port, as the account's teams and the sync's wsUrl name this server. */
    val host: String get() = "127.0.0.1:${server.localPort}"

    fun start(): Server {
        thread(isDaemon = true, name = "stand-in-backend") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                open += socket
                thread(isDaemon = true) { runCatching { serve(socket) }; open -= socket; runCatching { socket.close() } }
            }
        }
        return this
    }

    override fun close() {
        runCatching { server.close() }
        open.forEach { runCatching { it.close() } }
        sockets.closeAll()
    }

    private fun serve(socket: Socket) {
        val input = BufferedInputStream(socket.getInputStream())
        val output = socket.getOutputStream()
        while (true) {
            val request = readRequest(input) ?: return
            if (request.header("upgrade").equals("websocket", ignoreCase = true)) {
                upgrade(request, output)
                sockets.open(request, WebSocket(input, output))
                return
            }
            val response = router.handle(request)
            val body = response.bytes ?: response.body.toByteArray()
            val head = StringBuilder("HTTP/1.1 ${response.status} ${if (response.status < 400) "OK" else "Error"}\r\n")
            if ("Content-Type" !in response.headers) head.append("Content-Type: application/json; charset=utf-8\r\n")
            head.append("Content-Length: ${body.size}\r\n")
            response.headers.forEach { (name, value) -> head.append("$name: $value\r\n") }
            head.append("\r\n")
            output.write(head.toString().toByteArray())
            output.write(body)
            output.flush()
        }
    }

    private fun upgrade(request: Request, output: OutputStream) {
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((request.header("sec-websocket-key") + WS_GUID).toByteArray())
        )
        output.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        output.flush()
    }

    /** One request (null at the connection's end); the body by Content-Length or chunks. */
    private fun readRequest(input: InputStream): Request? {
        val first = readLine(input) ?: return null
        if (first.isEmpty()) return readRequest(input)
        val (method, target) = first.split(" ").let { it[0] to it[1] }
        val headers = mutableMapOf<String, String>()
        while (true) {
            val line = readLine(input) ?: return null
            if (line.isEmpty()) break
            headers[line.substringBefore(':').trim().lowercase()] = line.substringAfter(':').trim()
        }
        val body = when {
            headers["transfer-encoding"].equals("chunked", true) -> ByteArrayOutputStream().also { out ->
                while (true) {
                    val size = readLine(input)!!.substringBefore(';').trim().toInt(16)
                    if (size == 0) { readLine(input); break }
                    out.write(input.readNBytes(size)); readLine(input)
                }
            }.toByteArray()
            else -> input.readNBytes(headers["content-length"]?.toInt() ?: 0)
        }
        val path = URLDecoder.decode(target.substringBefore('?'), "UTF-8")
        val query = target.substringAfter('?', "").split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        return Request(method, path, query, headers, body)
    }

    companion object {
        const val TRUST_PASSWORD = "standin"
        private const val WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"

        internal fun readLine(input: InputStream): String? {
            val line = ByteArrayOutputStream()
            while (true) {
                val c = input.read()
                if (c == -1) return if (line.size() == 0) null else line.toString(Charsets.UTF_8)
                if (c == '\n'.code) return line.toString(Charsets.UTF_8).trimEnd('\r')
                line.write(c)
            }
        }

        /**
         * A key pair and self-signed certificate for 127.0.0.1 and localhost (the host the medical encyclopedia's
         * calls go to, *_medical_encyclopedia_url), made by the JDK's keytool once a run.
         */
        private val keyStore: File by lazy { makeKeyStore() }

        private fun makeKeyStore(): File {
            val file = File.createTempFile("stand-in-backend", ".p12").apply { delete(); deleteOnExit() }
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1,dns:localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", file.path, "-storepass", TRUST_PASSWORD, "-keypass", TRUST_PASSWORD)
                .redirectErrorStream(true).start()
            val output = process.inputStream.readBytes().decodeToString()
            check(process.waitFor() == 0) { output }
            return file
        }
    }
}

/** An HTTP request as the app sent it; [path] decoded, [headers] by lower-case name. */
class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    private val headers: Map<String, String>,
    val body: ByteArray,
) {
    fun header(name: String): String? = headers[name.lowercase()]

    fun cookie(name: String): String? = header("cookie")?.split(';')?.map { it.trim() }
        ?.firstOrNull { it.startsWith("$name=") }?.substringAfter('=')

    /** The body read as a JSON object (empty when there is none). */
    val json: Map<String, Any?> by lazy { if (body.isEmpty()) emptyMap() else Json.obj(body.decodeToString()) }
}

/** An answer: JSON in [body], or a file's [bytes] (its type in [headers]). */
class Response(val status: Int, val body: String, val headers: Map<String, String> = emptyMap(), val bytes: ByteArray? = null)

/** A server-side WebSocket: text frames out, the client's (masked) frames in; pings are answered. */
class WebSocket(private val input: InputStream, private val output: OutputStream) {

    @Volatile
    var closed = false
        private set

    @Synchronized
    fun send(text: String) {
        if (closed) return
        val payload = text.toByteArray(Charsets.UTF_8)
        runCatching {
            output.write(0x81)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> { output.write(126); output.write(payload.size shr 8); output.write(payload.size and 0xff) }
                else -> { output.write(127); for (shift in 56 downTo 0 step 8) output.write((payload.size.toLong() shr shift).toInt() and 0xff) }
            }
            output.write(payload)
            output.flush()
        }.onFailure { closed = true }
    }

    /** Reads frames until the client closes; each text frame goes to [onText]. */
    fun read(onText: (String) -> Unit) {
        try {
            while (true) {
                val head = input.read()
                if (head == -1) break
                val second = input.read()
                var length = (second and 0x7f).toLong()
                if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
                else if (length == 127L) { length = 0; repeat(8) { length = (length shl 8) or input.read().toLong() } }
                val mask = if (second and 0x80 != 0) input.readNBytes(4) else null
                val payload = input.readNBytes(length.toInt())
                if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (head and 0x0f) {
                    1 -> onText(payload.decodeToString())
                    8 -> { sendControl(0x88, payload); break }
                    9 -> sendControl(0x8a, payload)
                }
            }
        } finally {
            closed = true
        }
    }

    @Synchronized
    private fun sendControl(head: Int, payload: ByteArray) {
        runCatching { output.write(head); output.write(payload.size); output.write(payload); output.flush() }
    }

    @Synchronized
    fun close() {
        sendControl(0x88, byteArrayOf(0x03, 0xe8.toByte()))
        closed = true
    }
}
