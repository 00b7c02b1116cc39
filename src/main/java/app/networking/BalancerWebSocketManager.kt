/*
 * Keeps one OkHttp WebSocket open to the balancer, sends an auth message when it opens, and turns
 * incoming JSON messages into bus events, account updates and double-auth request changes. Events
 * collected from the bus in init drive the lifecycle: start and restart call connect, while stop
 * and app pause call resetState, which ends in closeConnection and disconnect. The Auth reply sets
 * the ping session and event cursor in handleAuth. Each ping then carries nextEventId, and
 * handlePongData replays the returned events in order through dispatchMessage, which moves the
 * cursor on. Every listener callback first passes isCurrentSocket, so callbacks from a replaced
 * socket are ignored.
 */
package app.networking

import app.datasource2.AccountStateHolder
import app.datasource2.DataStoreSessionCache
import app.json.addAdapters
import app.navigation2.UiEvent
import app.repository.DoubleAuthCoordinator
import app.repository.SessionRepository
import app.storage.AppEvent
import app.storage.PdlbEventBus
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive
import fr.syvator.app.domain.websocket.BalancerWsMessageToSend
import fr.syvator.app.domain.websocket.BalancerWsMessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber
import java.time.Instant

/**
 * Is its own WebSocketListener, so each socket opened in connect reports back to this instance and
 * is filtered by identity.
 */
class BalancerWebSocketManager(
    private val accountDataSource: AccountStateHolder,
    private val appScope: CoroutineScope,
    private val certificationDataSource: DataStoreSessionCache,
    private val client: OkHttpClient,
    private val eventBus: PdlbEventBus,
    private val environmentProvider: EnvironmentProvider,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val notificationDoubleAuthRepository: DoubleAuthCoordinator,
    private val sessionRepository: SessionRepository
) : WebSocketListener() {


    private val sendJsonAdapter: JsonAdapter<BalancerWsMessageToSend>
    private val receiveJsonAdapter: JsonAdapter<BalancerWsMessageToReceive>
    private var sessionPending = false
    internal val timeoutMs: Long = 10000
    /**
     * The socket this instance currently owns; listener callbacks from any other socket are
     * ignored.
     */
    internal var webSocket: WebSocket? = null
    private var connectJob: Job? = null
    private var pingTimeoutJob: Job? = null
    private var pingJob: Job? = null
    /**
     * "-1" means no ping session yet. handleAuth accepts any id in that state, but later replies
     * must carry the same id.
     */
    private var pingSessionId = "-1"
    private var sessionId: String? = null
    /**
     * Id expected for the next server event, or -1 before the first Auth. dispatchMessage and
     * unknown pong entries add one to it.
     */
    private var nextEventId = -1
    /**
     * Milliseconds, 120000 until handleAuth stores the server's value. onFailure compares it with
     * the time since the last message.
     */
    private var pingPongTimeout = 2 * 60 * 1000L
    /**
     * Set by closeConnection(true). Together with connectRequested, it decides whether disconnect
     * emits AuthSync.
     */
    private var needsReconnect = false
    /**
     * True from connect until resetState. reconnectAfterDelay reconnects only while it is set.
     */
    private var connectRequested = false
    /**
     * True once onOpen sends auth and false again after onClosing. closeConnection closes the
     * socket only while it is true.
     */
    internal var authSent = false
    private var authenticated = false
    /**
     * Makes disconnect run its teardown once per connection. connect sets it back to false.
     */
    internal var closing = false
    private var lastMessageTime = Instant.now()

    companion object {
        private fun log(text: String, vararg data: Any) =
            Timber.d(text, data)
    }

    init {
        // Messages of an unknown type fall back to this adapter
        @Suppress("UNCHECKED_CAST")
        val unknownMessageAdapter =
            Moshi.Builder()
                .addLast(KotlinJsonAdapterFactory())
                .addAdapters()
                .build()
                .adapter(BalancerWsMessageToReceive.UnknownBalancerWsMessage::class.java) as JsonAdapter<Any>
        // The JSON "type" field picks the subclass. Only the receive side has a fallback, so an
        // unlisted received type decodes as UnknownBalancerWsMessage instead of throwing. Sending
        // works only for the five listed subtypes.
        val moshi = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(BalancerWsMessageToReceive::class.java, "type")
                    .withSubtype(BalancerWsMessageToReceive.Auth::class.java, BalancerWsMessageType.AUTH.type)
                    .withSubtype(BalancerWsMessageToReceive.AuthSync::class.java, BalancerWsMessageType.AUTH_SYNC.type)
                    .withSubtype(
                        BalancerWsMessageToReceive.Certification::class.java,
                        BalancerWsMessageType.CERTIFICATION.type
                    )
                    .withSubtype(BalancerWsMessageToReceive.Error::class.java, BalancerWsMessageType.ERROR.type)
                    .withSubtype(BalancerWsMessageToReceive.Pong::class.java, BalancerWsMessageType.PONG.type)
                    .withSubtype(
                        BalancerWsMessageToReceive.PushDoubleAuthAuthorized::class.java,
                        BalancerWsMessageType.PUSH_DOUBLE_AUTH_AUTHORIZED.type
                    )
                    .withSubtype(
                        BalancerWsMessageToReceive.PushDoubleAuthDenied::class.java,
                        BalancerWsMessageType.PUSH_DOUBLE_AUTH_DENIED.type
                    )
                    .withSubtype(
                        BalancerWsMessageToReceive.PushDoubleAuthRequest::class.java,
                        BalancerWsMessageType.PUSH_DOUBLE_AUTH_REQUEST.type
                    )
                    .withSubtype(
                        BalancerWsMessageToReceive.PushDoubleAuthRequestEnd::class.java,
                        BalancerWsMessageType.PUSH_DOUBLE_AUTH_REQUEST_END.type
                    )
                    .withSubtype(
                        BalancerWsMessageToReceive.UpdateAccount::class.java,
                        BalancerWsMessageType.UPDATE_ACCOUNT.type
                    )
                    .withFallbackJsonAdapter(unknownMessageAdapter)
            )
            .add(
                PolymorphicJsonAdapterFactory.of(BalancerWsMessageToSend::class.java, "type")
                    .withSubtype(BalancerWsMessageToSend.Auth::class.java, BalancerWsMessageType.AUTH.type)
                    .withSubtype(BalancerWsMessageToSend.Ping::class.java, BalancerWsMessageType.PING.type)
                    .withSubtype(
                        BalancerWsMessageToSend.PushDoubleAuthAuthorize::class.java,
                        BalancerWsMessageType.PUSH_DOUBLE_AUTH_AUTHORIZE.type
                    )
                    .withSubtype(
                        BalancerWsMessageToSend.PushDoubleAuthCancel::class.java,
                        BalancerWsMessageType.PUSH_DOUBLE_AUTH_CANCEL.type
                    )
                    .withSubtype(
                        BalancerWsMessageToSend.PushDoubleAuthDeny::class.java,
                        BalancerWsMessageType.PUSH_DOUBLE_AUTH_DENY.type
                    )
            )
            .add(KotlinJsonAdapterFactory())
            .addAdapters()
            .build()
        sendJsonAdapter = moshi.adapter(BalancerWsMessageToSend::class.java)
        receiveJsonAdapter = moshi.adapter(BalancerWsMessageToReceive::class.java)

        // Events are handled one at a time. Because connect suspends while waiting for a URL,
        // later events wait until it returns.
        appScope.launch {
            eventBus.eventState
                .collect {
                    when (it) {
                        // resetState runs first, so the old socket is closed and the cursor
                        // cleared before a new connection starts.
                        AppEvent.BalancerWebSocketRestart -> {
                            resetState()
                            connect()
                        }

                        AppEvent.BalancerWebSocketStart -> {
                            connect()
                        }

                        AppEvent.BalancerWebSocketStop -> resetState()
                        // If a close is already under way, nothing is torn down and no pending
                        // session is marked.
                        AppEvent.OnAppPaused -> {
                            if (!closing) {
                                sessionPending = true
                                resetState()
                            }
                        }

                        AppEvent.OnAppResumed -> {
                            // After a pause, resetState has left closing true, so this reconnects
                            // only a session that was paused while an account is present.
                            if (sessionPending && closing && accountDataSource.currentAccount() != null) {
                                connect()
                            }
                        }

                        else -> Unit
                    }
                }
        }
    }

    /**
     * Clears connectRequested and needsReconnect before closing, so the disconnect that follows
     * emits no AuthSync and no delayed reconnect starts. It passes false because it clears the ids
     * itself.
     */
    private fun resetState() {
        connectRequested = false
        sessionId = null
        pingSessionId = "-1"
        nextEventId = -1
        needsReconnect = false
        closeConnection(false)
    }

    private fun handleAuth(data: BalancerWsMessageToReceive.Auth.Data) {
        // A different ping session means the server side was replaced, so all state is dropped.
        // For example, stored "a" and received "b" leads to closeConnection(true).
        if (pingSessionId != "-1" && pingSessionId != data.pingSessionId) {
            closeConnection(true)
            return
        }
        pingSessionId = data.pingSessionId
        pingJob?.cancel()
        pingJob = appScope.launch {
            PingTimerTask(this@BalancerWebSocketManager).run()
        }
        // The cursor is kept and a ping asks for events from it. For example, local 12 and server
        // 15 sends a ping with 12, and handlePongData then marks the connection authenticated
        // after replaying the events.
        if (nextEventId != -1 && nextEventId != data.nextEventId) {
            ping()
            return
        }
        nextEventId = data.nextEventId
        pingPongTimeout = data.pingPongTimeout.toLong()
        authenticated = true
        needsReconnect = false
        sessionId = data.sessionId
        // Publishes the new session id to the double-auth coordinator.
        notificationDoubleAuthRepository.balancerSessionId.value = sessionId
    }

    /**
     * Sends a ping only when no timeout job is active, so at most one ping waits for a pong. The
     * ping carries nextEventId so the pong returns the events from there.
     */
    internal fun ping() {
        val pingTimeoutJobValue = pingTimeoutJob
        if (pingTimeoutJobValue == null || !pingTimeoutJobValue.isActive) {
            pingTimeoutJob = appScope.launch {
                // With no pong after 5 s, the connection is closed but the ids are kept, so a
                // later Auth reply can be checked against them.
                delay(5000L)
                log("ws-balancer.$pingSessionId.ping: Ping timeout after 5s, event id=$nextEventId",)
                closeConnection(false)
            }

            pingJob?.cancel()
            pingJob = appScope.launch {
                PingTimerTask(this@BalancerWebSocketManager).run()
            }

            sendJsonAdapter.toJson(BalancerWsMessageToSend.Ping(data = BalancerWsMessageToSend.Ping.Data(nextEventId = nextEventId)))
                .let { webSocket?.send(it) }
        }
    }

    private fun handlePongData(data: List<BalancerWsMessageToReceive>?) {
        // Cancelled first so that a pong arriving late does not close the connection anyway. A
        // null payload drops all state.
        pingTimeoutJob?.cancel()
        if (data == null) {
            closeConnection(true)
            return
        }
        if (data.isNotEmpty()) {
            data.forEach { message ->
                val currentEventId = message.id
                // Example with cursor 7 and ids 5, 6, 7, 8: ids 5 and 6 are skipped, 7 is
                // dispatched and the cursor becomes 8, then 8 is dispatched and the cursor becomes
                // 9.
                if (currentEventId != null && currentEventId < nextEventId) {
                    // already processed event, skip
                    return@forEach
                }
                // Unknown messages move the cursor on without their id being checked.
                if (message is BalancerWsMessageToReceive.UnknownBalancerWsMessage) {
                    nextEventId++
                    return@forEach
                }
                // A missing id or a gap, such as cursor 7 and id 9, drops all state. The return
                // also leaves the whole method, so authenticated stays as it was.
                if (currentEventId == null || currentEventId != nextEventId) {
                    // events stream desync
                    closeConnection(true)
                    return
                }
                dispatchMessage(message)
            }
        }
        // Covers the path where handleAuth pinged instead of authenticating. It publishes whatever
        // sessionId holds at that point.
        if (!authenticated) {
            authenticated = true
            notificationDoubleAuthRepository.balancerSessionId.value = sessionId
        }
    }

    /**
     * Waits 2 s and does nothing if resetState ran in the meantime.
     */
    private suspend fun reconnectAfterDelay() {
        delay(2000L)
        if (connectRequested) {
            connect()
        }
    }

    fun sendMessage(message: BalancerWsMessageToSend) {
        val json = sendJsonAdapter.toJson(message)
        // Does nothing when no socket is set.
        webSocket?.send(String(json.toByteArray(Charsets.UTF_8), Charsets.ISO_8859_1))
    }

    /**
     * Clears authSent before disconnect, so closeConnection will not call close on this socket
     * again.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) =
        if (isCurrentSocket(webSocket)) {
            authSent = false
            disconnect()
        } else {
            Unit
        }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (isCurrentSocket(webSocket)) {
            log("ws-balancer.failure: ${t.localizedMessage}")
            // The state is cleared only if no message arrived within pingPongTimeout. For example,
            // with a timeout of 120000, a silence of 130000 ms closes the connection, while 30000
            // ms does nothing.
            if (!closing && Instant.now().toEpochMilli() - lastMessageTime.toEpochMilli() >= pingPongTimeout) {
                closeConnection(true)
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (!isCurrentSocket(webSocket)) {
            return
        }
        val message = text.toRawJson()
        // Set before decoding, so messages that fail to decode still count as activity for
        // onFailure.
        lastMessageTime = Instant.now()
        try {
            receiveJsonAdapter.fromJson(message)?.let { messageParsed ->
                when {
                    messageParsed is BalancerWsMessageToReceive.Auth -> {
                        handleAuth(messageParsed.data)
                        return
                    }

                    messageParsed is BalancerWsMessageToReceive.Error -> {
                        return
                    }

                    messageParsed is BalancerWsMessageToReceive.Pong -> {
                        handlePongData(messageParsed.data)
                        return
                    }

                    // Auth, Error and Pong are handled even before authentication. Other messages
                    // are dispatched only once authenticated; before that they are dropped without
                    // moving nextEventId.
                    authenticated -> dispatchMessage(messageParsed)
                    else -> Unit
                }
            }
        } catch (exception: JsonDataException) {
            // Only JsonDataException is caught, and the message is dropped. Other exceptions
            // propagate.
            Timber.e(exception, "ws-balancer: fail to map: $exception", emptyArray<Any>())
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        if (isCurrentSocket(webSocket)) {
            // Set before sending, so from here on closeConnection also closes this socket.
            authSent = true
            val environment = environmentProvider.getEnvironment()
            sharedPreferencesHelper.getPreferences()
            val authMessage = BalancerWsMessageToSend.Auth(
                data = BalancerWsMessageToSend.Auth.Data(
                    "balancer",
                    authentification = "",
                    sessionId = null,
                    client = BalancerWsMessageToSend.Auth.Client(
                        buildType = "release",
                        androidVersion = "5.0.24",
                        platform = "mobile",
                        screen = environment.screen,
                        ua = environment.sanitizedUserAgent
                    )
                )
            )
            sendMessage(authMessage)
        }
    }

    /**
     * Cancels the timers and clears authenticated, so onMessage stops dispatching. AuthSync is
     * emitted only when a reconnect is needed or a connect was requested, and resetState clears
     * both first.
     */
    private fun disconnect() {
        if (!closing) {
            closing = true
            connectJob?.cancel()
            pingTimeoutJob?.cancel()
            pingJob?.cancel()
            authenticated = false
            if (needsReconnect || connectRequested) {
                eventBus.emitAsync(AppEvent.AuthSync)
            }
        }
    }

    /**
     * With true, the ids are wiped and the next Auth is treated as a fresh session. With false,
     * they are kept for handleAuth to compare. 1000 is the WebSocket normal-closure code.
     */
    internal fun closeConnection(clearAllData: Boolean) {
        if (clearAllData) {
            sessionId = null
            pingSessionId = "-1"
            nextEventId = -1
            needsReconnect = true
        }
        disconnect()
        if (authSent) {
            webSocket?.close(1000, "Closing normally")
        }
    }

    /**
     * Sets connectRequested and clears closing before anything else, so a disconnect or a delayed
     * reconnect during the wait acts on this attempt.
     */
    private suspend fun connect() {
        connectRequested = true
        closing = false
        connectJob?.cancel()
        connectJob = appScope.launch {
            CheckConnectionTimerTask(this@BalancerWebSocketManager).run()
        }

        // A null URL fails checkNotNull with IllegalStateException, which retries after 2 s. Any
        // other error, including the flow completing empty, goes to reconnectAfterDelay.
        val root = try {
            sessionRepository.wsUrlState
                .map { checkNotNull(it) }
                .retry { error ->
                    (error is IllegalStateException).also { retry ->
                        if (retry) {
                            delay(2000L)
                        }
                    }
                }
                .first()
        } catch (_: Throwable) {
            reconnectAfterDelay()
            return
        }
        val request = Request.Builder()
            .url("wss://$root/events/")
            .header("host", root)
            .build()
        // Replacing the reference makes callbacks from the previous socket fail isCurrentSocket.
        webSocket = client.newWebSocket(request, this)
    }

    private fun dispatchMessage(message: BalancerWsMessageToReceive) {
        // The cursor moves on for every type, including the ones ignored below.
        nextEventId++
        when (message) {
            is BalancerWsMessageToReceive.Auth,
            is BalancerWsMessageToReceive.Error,
            is BalancerWsMessageToReceive.Pong -> Unit

            is BalancerWsMessageToReceive.AuthSync -> {
                eventBus.emitAsync(AppEvent.AuthSync)
            }

            is BalancerWsMessageToReceive.Certification -> {
                val certification = message.data.certification
                // Stored by team, replacing any earlier certification for that team, before
                // AuthSync is emitted.
                certificationDataSource.certifications.put(certification.team, certification)
                eventBus.emitAsync(AppEvent.AuthSync)
            }

            is BalancerWsMessageToReceive.UpdateAccount -> {
                accountDataSource.applyUpdate(message.account)
            }

            is BalancerWsMessageToReceive.PushDoubleAuthDenied -> {
                // A denial resolves the request with no token, while an authorization below passes
                // the server's code.
                notificationDoubleAuthRepository.onRequestResolved(
                    requestId = message.data.requestId,
                    token = null,
                    complete = true
                )
            }

            is BalancerWsMessageToReceive.PushDoubleAuthAuthorized -> {
                notificationDoubleAuthRepository.onRequestResolved(
                    requestId = message.data.requestId,
                    token = message.data.code,
                    complete = true
                )
            }

            is BalancerWsMessageToReceive.PushDoubleAuthRequest -> {
                val request = message.request
                val requests = notificationDoubleAuthRepository.pendingRequests
                // Copies the list and assigns a new one, so the state holder receives a new value
                // instead of a mutated list.
                val updatedRequests = requests.value.toMutableList()
                updatedRequests.add(request)
                requests.value = updatedRequests
                notificationDoubleAuthRepository.appScope.launch {
                    notificationDoubleAuthRepository.trackRequest(request)
                }
                notificationDoubleAuthRepository.router.postAction(UiEvent.PushNotificationDoubleAuth(request.requestId))
            }

            is BalancerWsMessageToReceive.PushDoubleAuthRequestEnd -> {
                notificationDoubleAuthRepository.removeRequest(message.data.requestId)
            }

            is BalancerWsMessageToReceive.UnknownBalancerWsMessage -> {
                log("ws-balancer.unknown-message-type: ${message.type}")
            }
        }
    }

    /**
     * Compares by identity. For any other socket it logs, and let maps the log result to false.
     */
    private fun isCurrentSocket(webSocket: WebSocket): Boolean =
        this.webSocket === webSocket ||
                log("ws-balancer.different-instance").let { false }
}
