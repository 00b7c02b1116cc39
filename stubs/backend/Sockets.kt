package stubs.backend

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the app's backend: its event sockets, as BalancerWebSocketManager and
 * TeamWebSocketManager read them. The account socket (wss://{host}/events/) and each team's
 * (wss://{host}/{team}/events/) answer the app's "auth" with the connection's ids and the next
 * event id, and its "ping" with a "pong" that replays the events from the id asked for. Events
 * are numbered per feed: per session on the account socket, per (team, account) on a team's.
 * [publish] and [publishTeam] add an event to a feed and send it to the sockets open on it, so
 * what another account does reaches the app. [onBalancer] and [onTeam] take the app's other
 * frames (the push double-auth answers; endpoint files add theirs).
 */
class Sockets(private val state: State) {

    class Connection(val socket: WebSocket, val session: State.Session?, val team: String?) {
        /** The connection's id, given in the "auth" answer (the push double auth's requester id). */
        val id: String = java.util.UUID.randomUUID().toString()
        var authenticated = false
    }

    private val feeds = mutableMapOf<String, MutableList<Map<String, Any?>>>()
    private val connections = CopyOnWriteArrayList<Connection>()
    private val pingSessionId = java.util.UUID.randomUUID().toString()

    /** Frame handlers by type: (connection, data) on the account socket and the teams'. */
    val onBalancer = mutableMapOf<String, (Connection, Map<String, Any?>) -> Unit>()
    val onTeam = mutableMapOf<String, (Connection, Map<String, Any?>) -> Unit>()

    init {
        state.events = this
    }

    fun open(request: Request, socket: WebSocket) {
        val segments = request.path.split('/').filter { it.isNotEmpty() }
        val team = segments.takeIf { it.size == 2 && it[1] == "events" }?.get(0)
        val session = request.cookie(State.COOKIE)?.let { synchronized(state) { state.sessions[it] } }
        if (team != null && (session == null || session.locked)) {
            socket.send(Json.write(mapOf("type" to "error", "id" to null,
                "data" to mapOf("code" to 401, "message" to "Not authenticated", "name" to "NotAuthenticated"))))
            socket.close()
            return
        }
        val connection = Connection(socket, session, team)
        connections += connection
        try {
            socket.read { text -> receive(connection, text) }
        } finally {
            connections -= connection
        }
    }

    fun closeAll() = connections.forEach { it.socket.close() }

    /** The connections open on the account socket by the sessions of [account]. */
    fun balancerConnections(account: String? = null) =
        connections.filter { it.team == null && (account == null || it.session?.account == account) }

    /** Whether a socket of [account] on [team] (null: the account socket) is open and authenticated. */
    fun connected(team: String?, account: String) =
        connections.any { it.team == team && it.session?.account == account && it.authenticated }

    private fun feedKey(connection: Connection) =
        if (connection.team == null) "balancer:${connection.session?.apiKey ?: connection.id}"
        else "team:${connection.team}:${connection.session!!.account}"

    private fun receive(connection: Connection, text: String) {
        // The app sends each UTF-8 byte as one char (BalancerWebSocketManager.sendMessage).
        val frame = Json.obj(String(text.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8).ifEmpty { text })
        @Suppress("UNCHECKED_CAST")
        val data = frame["data"] as? Map<String, Any?> ?: emptyMap()
        val feed = synchronized(feeds) { feeds.getOrPut(feedKey(connection)) { mutableListOf() }.toList() }
        when (frame["type"]) {
            "auth" -> {
                connection.authenticated = true
                val answer = mutableMapOf<String, Any?>("pingSessionId" to pingSessionId, "nextEventId" to feed.size,
                    "pingPongTimeout" to 120_000)
                if (connection.team == null) answer["sessionId"] = connection.id
                connection.socket.send(Json.write(mapOf("type" to "auth", "id" to null, "data" to answer)))
            }
            "ping" -> {
                val from = ((data["nextEventId"] ?: data["id"]) as? Double)?.toInt() ?: 0
                connection.socket.send(Json.write(mapOf("type" to "pong", "id" to null, "data" to feed.drop(from.coerceAtLeast(0)))))
            }
            else -> synchronized(state) {
                (if (connection.team == null) onBalancer else onTeam)[frame["type"]]?.invoke(connection, data)
            }
        }
    }

    /** Adds an event of [type] to the account socket's feed of [session] (or of a session-less [connection]) and sends it. */
    fun publish(type: String, data: Any?, session: State.Session? = null, connection: Connection? = null) {
        val key = session?.let { "balancer:${it.apiKey}" } ?: "balancer:${connection!!.id}"
        val targets = connections.filter { it.team == null && (it.session?.apiKey == session?.apiKey && session != null || it === connection) }
        send(key, type, data, targets)
    }

    /** [publish] to every session of [account]. */
    fun publishToAccount(account: String, type: String, data: Any?, except: State.Session? = null) =
        state.sessions.values.filter { it.account == account && it != except }.forEach { publish(type, data, session = it) }

    /** Adds an event of [type] to the team socket's feed of each member account in [accounts] and sends it. */
    fun publishTeam(team: String, type: String, data: Any?, accounts: Collection<String>) = accounts.forEach { account ->
        send("team:$team:$account", type, data, connections.filter { it.team == team && it.session?.account == account })
    }

    private fun send(key: String, type: String, data: Any?, targets: List<Connection>) {
        val text = synchronized(feeds) {
            val feed = feeds.getOrPut(key) { mutableListOf() }
            val event = mapOf("type" to type, "id" to feed.size, "data" to data)
            feed += event
            Json.write(event)
        }
        targets.filter { it.authenticated }.forEach { it.socket.send(text) }
    }
}
