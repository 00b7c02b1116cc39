/*
 * Keeps one WebSocket per team open to the server, authenticates on open, tracks server event ids
 * to detect gaps, and routes each decoded message into the matching caches and search-list
 * invalidation signals. start opens a socket and arms a five-second connection timeout, and onOpen
 * sends the auth frame. The Auth reply sets the ping session, then either marks the team synced or
 * sends a ping carrying the last known event id; the Pong that answers it delivers the missed
 * events to processEvents. Shared flags and four coroutine jobs decide which frames are accepted
 * and whether scheduleReconnect queues a new attempt, with a wait that grows per attempt.
 * reconnect drops the ping session and event counter so the next auth starts fresh, while
 * resetConnection keeps them so the session can resume.
 */
package app.networking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.storage.AppEvent
import app.storage.EnvironmentProvider
import app.storage.PdlbEventBus
import app.storage.AppResources
import app.storage.Destination as SearchListInvalidation
import app.storage.SearchListInvalidationBus
import app.datasource2.AccountStateHolder
import app.datasource2.ChanStore
import app.datasource2.ContactStore
import app.datasource2.EntityStore
import app.datasource2.ExchangeStore
import app.datasource2.MessageStore
import app.datasource2.ScopedNotificationCache
import app.datasource2.MineDexStore
import app.datasource2.PainCarePatientKey
import app.datasource2.TeamStores
import app.datasource2.PrescriptionCacheManager
import app.datasource2.TeamSessionStore
import app.datasource2.SharedFilesStore
import app.datasource2.SurveyStores
import app.datasource2.TrackConversationCache
import app.datasource2.UnreadStore
import app.datasource2.UserStore
import app.datasource2.UserMedicalShareDataSource
import app.datasource2.UserAvailabilityStore
import app.datasource2.VideoConferenceStore
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.ModuleUnread
import fr.syvator.app.domain.entities.PdlbApiError
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.domain.entities.Team
import fr.syvator.app.domain.entities.TrackConversation
import fr.syvator.app.domain.entities.TrackType
import fr.syvator.app.domain.entities.UserAvailability
import fr.syvator.app.domain.entities.VideoConferenceInvitationAdapter
import fr.syvator.app.domain.websocket.EntitySlugsToInvalidFactory
import fr.syvator.app.domain.websocket.TeamWebSocketState
import fr.syvator.app.domain.websocket.TeamWsMessageToReceive
import fr.syvator.app.domain.websocket.TeamWsMessageToSend
import fr.syvator.app.domain.websocket.TeamWsMessageType
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.time.Instant
import app.json.FallbackEnumFactory
import app.json.ExtraJsonAdapter
import app.json.addAdapters
import app.json.builtInAdapters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.store2.TeamSummaryStore
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import timber.log.Timber

/**
 * Acts as the listener for every socket it creates, and each callback first checks that the socket
 * is the one held in webSocket. The constructor builds the JSON adapters and starts the
 * watch-request collector, but no socket is opened until start is called.
 */
class TeamWebSocketManager(
    private val appScope: CoroutineScope,
    private val accountDataSource: AccountStateHolder,
    @JvmField internal val team: Team,
    private val client: OkHttpClient,
    private val eventBus: PdlbEventBus,
    private val environmentProvider: EnvironmentProvider,
    private val resourceHelper: AppResources,
    private val chanDataSource: ChanStore,
    private val contactDataSource: ContactStore,
    private val directoryDataSource: EntityStore,
    private val exchangeDataSource: ExchangeStore,
    private val messageDataSource: MessageStore,
    private val notificationDataSource: ScopedNotificationCache,
    private val pelbeVanDataSource: TeamSummaryStore,
    private val mineDexDataSource: MineDexStore,
    private val patientDatasource: TeamStores,
    private val surveyPatientDatasource: SurveyStores,
    private val prescriptionsDataSource: PrescriptionCacheManager,
    private val sharedFilesDataSource: SharedFilesStore,
    @JvmField internal val searchListInvalidationBus: SearchListInvalidationBus,
    private val sessionDataSource: TeamSessionStore,
    private val trackDataSource: TrackConversationCache,
    private val unreadDataSource: UnreadStore,
    private val userDataSource: UserStore,
    private val userMedicalShareDataSource: UserMedicalShareDataSource,
    private val userStatusDataSource: UserAvailabilityStore,
    private val videoConferencingDataSource: VideoConferenceStore,
) : WebSocketListener() {

    /**
     * Five-second connection timeout launched by start; scheduleReconnect and disconnect cancel
     * it.
     */
    private var startJob: Job? = null
    /**
     * Pong wait started by sendPing, which calls reconnect once pingPongTimeoutMs elapse;
     * processEvents cancels it when a Pong arrives. While it is active, onMessage still dispatches
     * messages that carry no event id even when the team is not synced.
     */
    private var watchdogJob: Job? = null
    /**
     * Runs pingTimer with this manager; restarted on every Auth reply and on every ping sent, so
     * one heartbeat runs at a time.
     */
    private var heartbeatJob: Job? = null
    /**
     * Reconnect queued by scheduleReconnect; cancelled when the team syncs in refreshWatchedUsers,
     * or through cancelReconnect.
     */
    private var reconnectJob: Job? = null
    /**
     * Number of reconnects queued since the last successful sync; it selects the wait tier in
     * scheduleReconnect and goes back to 0 in refreshWatchedUsers.
     */
    private var reconnectAttempt = 0

    /**
     * Socket most recently created by start; callbacks from any other socket instance are ignored
     * through isCurrentSocket.
     */
    private var webSocket: WebSocket? = null
    /**
     * True from onOpen until closeSocket or onClosing; start's timeout and reconnectInternal read
     * it to decide whether a socket must be cancelled or closed.
     */
    private var connected = false
    /**
     * True once the server's event stream is caught up, set in onAuth or after a Pong. Only then
     * are id-carrying messages dispatched in the normal flow and bus-driven watch requests sent.
     */
    private var synced = false
    /**
     * Set by reconnect and cleared by a sync in onAuth; while true, scheduleReconnect queues a
     * reconnect.
     */
    private var needsFullSync = false
    /**
     * Also lets scheduleReconnect queue a reconnect; start and both reconnect entry points set it
     * to true, and disconnect sets it to false.
     */
    private var reconnectRequested = true
    /**
     * Starts true so nothing is accepted before start. scheduleReconnect and disconnect set it to
     * true, so late frames from a socket being torn down are dropped and a second reconnect cannot
     * be queued.
     */
    private var closed = true

    /**
     * "-1" means no ping session yet; the Auth reply supplies the real id, and reconnect restores
     * the sentinel.
     */
    private var pingSessionId: String = "-1"

    internal val pingIntervalMs: Long = 10 * 1000
    /**
     * Two minutes by default, until the Auth reply provides the server's value; it bounds both the
     * pong watchdog in sendPing and the silence check in onFailure.
     */
    private var pingPongTimeoutMs: Long = 120 * 1000
    /**
     * Id of the next event expected from the server, or -1 when unknown. For example, after an
     * Auth with nextEventId 42, a message with id 42 is dispatched and moves it to 43, id 41 is
     * dropped as old, and id 44 triggers a ping.
     */
    internal var lastEventId: Int = -1
    /**
     * Refreshed for every text frame accepted by onMessage; onFailure compares it with the current
     * time to tell a silent session from an ordinary failure.
     */
    private var lastMessageTime: Instant = Instant.now()

    /**
     * Built once from the team's ws URL with an explicit host header, and reused for every socket
     * this manager opens.
     */
    private val webSocketRequest = Request.Builder().apply {
        url(team.ws)
        header("host", team.host)
    }.build()

    /**
     * Both error adapters are used only in onFailure, to read an error body from the failed
     * response.
     */
    private val complexErrorAdapter: JsonAdapter<PdlbApiError.Complex>
    private val simpleErrorAdapter: JsonAdapter<PdlbApiError.Simple>
    /**
     * Polymorphic decoder keyed on the JSON "type" field; labels it doesn't list fall back to
     * UnknownWsMessage.
     */
    private val receiveMessageAdapter: JsonAdapter<TeamWsMessageToReceive>
    /**
     * Polymorphic encoder that writes the subtype's label into the "type" field of each outgoing
     * frame.
     */
    private val sendMessageAdapter: JsonAdapter<TeamWsMessageToSend>

    init {
        // The fallback adapter must exist before the main Moshi is built, so it comes from its own
        // builder with only reflection and the built-in adapters.
        val unknownBuilder = Moshi.Builder()
        unknownBuilder.addLast(KotlinJsonAdapterFactory())
        unknownBuilder.addAdapters(builtInAdapters)
        val unknownWsMessageAdapter = unknownBuilder.build()
            .adapter<Any>(TeamWsMessageToReceive.UnknownWsMessage::class.java)

        val builder = Moshi.Builder()

        // Each label maps to one subtype; the CHAN and UPDATE_CHAN labels both decode to Chan, so
        // both reach onChanReceived. An unlisted label is decoded by the fallback adapter instead
        // of failing, but a frame with no "type" field still throws JsonDataException.
        builder.add(
            PolymorphicJsonAdapterFactory.of(TeamWsMessageToReceive::class.java, "type")
                .withSubtype(
                    TeamWsMessageToReceive.Auth::class.java,
                    TeamWsMessageType.AUTH.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.AuthSync::class.java,
                    TeamWsMessageType.AUTH_SYNC.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.Chan::class.java,
                    TeamWsMessageType.CHAN.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.Chans::class.java,
                    TeamWsMessageType.CHANS.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.DiscardListSurveyGeneric::class.java,
                    TeamWsMessageType.DISCARD_LIST_SURVEY_GENERIC.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.Error::class.java,
                    TeamWsMessageType.ERROR.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.ExchangeServiceUpdate::class.java,
                    TeamWsMessageType.EXCHANGE_SERVICE_UPDATE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.ExchangeUpdate::class.java,
                    TeamWsMessageType.EXCHANGE_UPDATE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.InvalidChanList::class.java,
                    TeamWsMessageType.INVALID_CHAN_LIST.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.MedicalAdviceUpdate::class.java,
                    TeamWsMessageType.MEDICAL_ADVICE_UPDATE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.Message::class.java,
                    TeamWsMessageType.MESSAGE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.NotifPref::class.java,
                    TeamWsMessageType.NOTIF_PREF.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.MineDexPatientUpdate::class.java,
                    TeamWsMessageType.PAIN_CARE_PATIENT_UPDATE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.MineDexUpdate::class.java,
                    TeamWsMessageType.PAIN_CARE_UDPATE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.Pong::class.java,
                    TeamWsMessageType.PONG.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.ResetContact::class.java,
                    TeamWsMessageType.RESET_CONTACT.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.SendNotification::class.java,
                    TeamWsMessageType.SEND_NOTIFICATION.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.SurveyUpdate::class.java,
                    TeamWsMessageType.SURVEY_UPDATE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.Track::class.java,
                    TeamWsMessageType.TRACK.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.TrackChanModule::class.java,
                    TeamWsMessageType.TRACK_CHAN_MODULE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.Chan::class.java,
                    TeamWsMessageType.UPDATE_CHAN.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdateConference::class.java,
                    TeamWsMessageType.UPDATE_CONFERENCE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdateContact::class.java,
                    TeamWsMessageType.UPDATE_CONTACT.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdateDirectoryEntity::class.java,
                    TeamWsMessageType.UPDATE_DIRECTORY_ENTITY.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdateDirectoryUser::class.java,
                    TeamWsMessageType.UPDATE_DIRECTORY_USER.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdateMessage::class.java,
                    TeamWsMessageType.UPDATE_MESSAGE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdateNotifPref::class.java,
                    TeamWsMessageType.UPDATE_NOTIF_PREF.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdatePatientDocumentsList::class.java,
                    TeamWsMessageType.UPDATE_PATIENT_DOCUMENTS_LIST.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdatePatientGeneric::class.java,
                    TeamWsMessageType.UPDATE_PATIENT_GENERIC.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdatePatientSurvey::class.java,
                    TeamWsMessageType.UPDATE_PATIENT_SURVEY.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdatePatientSurveyGeneric::class.java,
                    TeamWsMessageType.UPDATE_PATIENT_SURVEY_GENERIC.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdatePrescriptionDocument::class.java,
                    TeamWsMessageType.UPDATE_PRESCRIPTION_DOCUMENT.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdatePrescriptionGroup::class.java,
                    TeamWsMessageType.UPDATE_PRESCRIPTION_GROUP.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdatePrescriptionModel::class.java,
                    TeamWsMessageType.UPDATE_PRESCRIPTION_MODEL.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdatePrescriptionPack::class.java,
                    TeamWsMessageType.UPDATE_PRESCRIPTION_PACK.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdateRecurrence::class.java,
                    TeamWsMessageType.UPDATE_RECURRENCE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdateSharedFiles::class.java,
                    TeamWsMessageType.UPDATE_SHARED_FILES.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdateUser::class.java,
                    TeamWsMessageType.UPDATE_USER.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdateUserMedicalShare::class.java,
                    TeamWsMessageType.UPDATE_USER_MEDICAL_SHARE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UpdateUserMedicalShareTo::class.java,
                    TeamWsMessageType.UPDATE_USER_MEDICAL_SHARE_TO.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.User::class.java,
                    TeamWsMessageType.USER.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UserStatus::class.java,
                    TeamWsMessageType.USER_STATUS.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.UsersStatus::class.java,
                    TeamWsMessageType.USERS_STATUS.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.VhcCourseUpdate::class.java,
                    TeamWsMessageType.VHC_COURSE_UPDATE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.VhcUpdate::class.java,
                    TeamWsMessageType.VHC_UPDATE.type
                )
                .withSubtype(
                    TeamWsMessageToReceive.WatchUsers::class.java,
                    TeamWsMessageType.WATCH_USERS.type
                )
                .withFallbackJsonAdapter(unknownWsMessageAdapter)
        )

        // Only three outgoing kinds are registered: auth, ping and watch-users.
        builder.add(
            PolymorphicJsonAdapterFactory.of(TeamWsMessageToSend::class.java, "type")
                .withSubtype(
                    TeamWsMessageToSend.Auth::class.java,
                    TeamWsMessageType.AUTH.type
                )
                .withSubtype(
                    TeamWsMessageToSend.Ping::class.java,
                    TeamWsMessageType.PING.type
                )
                .withSubtype(
                    TeamWsMessageToSend.WatchUsers::class.java,
                    TeamWsMessageType.WATCH_USERS.type
                )
        )

        val extraBuilder = Moshi.Builder()
        extraBuilder.addAdapters(builtInAdapters)
        extraBuilder.addLast(KotlinJsonAdapterFactory())
        // nullSafe() lets a JSON null extra decode to null before ExtraJsonAdapter is reached.
        val extraAdapter = ExtraJsonAdapter(extraBuilder.build()).nullSafe()

        // addLast puts the Extra adapter ahead of KotlinJsonAdapterFactory, which is added last
        // afterwards, while every factory registered with add is consulted before both.
        builder.addLast(IMessage.Extra::class.java, extraAdapter)
        builder.add(FallbackEnumFactory)
        builder.addAdapters(builtInAdapters)
        builder.add(VideoConferenceInvitationAdapter.polymorphicAdapter)
        builder.add(EntitySlugsToInvalidFactory())
        // Reflection comes last, so every explicit adapter and factory above takes precedence over
        // it.
        builder.addLast(KotlinJsonAdapterFactory())

        val moshi = builder.build()

        // All four adapters are built once at construction and reused for every frame.
        complexErrorAdapter = moshi.adapter(PdlbApiError.Complex::class.java)
        simpleErrorAdapter = moshi.adapter(PdlbApiError.Simple::class.java)
        receiveMessageAdapter = moshi.adapter(TeamWsMessageToReceive::class.java)
        sendMessageAdapter = moshi.adapter(TeamWsMessageToSend::class.java)

        // Watch the users requested by the app once this team is synced.
        appScope.launch {
            // Runs in appScope for the manager's whole life. A request is forwarded only for this
            // team and only while synced; requests that arrive before sync are not replayed, and
            // refreshWatchedUsers sends the team's own list at sync time instead.
            eventBus.eventState.collect { event ->
                if (event is AppEvent.WatchUserStatus && synced && event.team == team.slug) {
                    sendWatchUsers(event.list)
                }
            }
        }
    }

    /**
     * Can be called again while a socket is open: resetConnection first closes the open socket and
     * queues a reconnect if the manager was not closed. Then the flags are reopened and a new
     * socket replaces the held one, so callbacks from the old one are ignored.
     */
    fun start() {
        resetConnection()
        reconnectRequested = true
        closed = false

        startJob?.cancel()
        startJob = appScope.launch {
            // If onOpen hasn't run within five seconds, the error state is shown and a reconnect
            // is queued through resetConnection, which works because closed is still false here.
            // The pending socket is then cancelled, since closeSocket skips sockets that never
            // opened.
            delay(5 * 1000)
            if (!connected) {
                reportError()
                resetConnection()
                webSocket?.cancel()
            }
        }
        // The socket is stored after the timer launches; the timer reads it only after its delay.
        webSocket = client.newWebSocket(webSocketRequest, this)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        if (!isCurrentSocket(webSocket)) return
        // disconnect may run between start and the open handshake; in that case the new socket is
        // closed at once and no auth is sent.
        if (closed) {
            closeSocket()
            return
        }

        // The team is shown as connected before auth completes; synced stays false until the Auth
        // reply.
        sessionDataSource.setTeamWsState(team.slug, TeamWebSocketState(true))
        connected = true
        val environment = environmentProvider.get()
        // The auth payload carries two fixed strings, plus the sanitized user agent and screen
        // info taken from the environment at open time.
        val paramsAuth = TeamWsMessageToSend.Auth.Data(
            "release",
            environment.sanitizedUserAgent,
            "5.0.24",
            environment.screen
        )

        val params = sendMessageAdapter.toJson(TeamWsMessageToSend.Auth(paramsAuth))
        this.webSocket?.send(String(params.toByteArray(kotlin.text.Charsets.UTF_8), kotlin.text.Charsets.ISO_8859_1))
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {}

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Checks run in this order: stale socket, closed manager, then decoding.
        if (!isCurrentSocket(webSocket)) return
        if (closed) {
            logMessage("ws-team[$pingSessionId].message-while-closed: $text")
            return
        }

        val json = text.toRawJson()
        // The timestamp is taken before decoding, so even a frame that fails to decode counts as
        // activity for the silence check in onFailure.
        lastMessageTime = Instant.now()

        try {
            // A null decode result is dropped silently. A JsonDataException is logged by the catch
            // below, and other exceptions are not caught here.
            val message = receiveMessageAdapter.fromJson(json) ?: return

            // Pongs are handled in every state, because they end a pending ping both during
            // catch-up and in the normal flow.
            if (message is TeamWsMessageToReceive.Pong) {
                processEvents(message.data)
                return
            }

            // "normal" flow.
            if (connected && synced && pingSessionId != "-1") {
                // Compare the event id, if any, with the last one to detect missing events.
                val eventId = message.id
                // Messages without an id skip the check and leave lastEventId unchanged.
                if (eventId != null) {
                    // Replays of events that were already processed are dropped.
                    if (eventId < lastEventId) {
                        logMessage(
                            "ws-team[$pingSessionId].message: Event ignored, old event id: $eventId < $lastEventId"
                        )
                        return
                    }
                    // A higher id means events were skipped. The message is dropped and a ping
                    // asks for the missing events, which the Pong then delivers in order. If a
                    // ping is already outstanding, sendPing does nothing and the message is simply
                    // lost here.
                    if (eventId != lastEventId) {
                        logMessage(
                            "ws-team[$pingSessionId].message: Bad event id: $eventId != $lastEventId"
                        )
                        sendPing()
                        return
                    }
                    lastEventId = eventId + 1
                }
                dispatchMessage(message)
                return
            }

            // Messages without event id can be dispatched while waiting for the pong.
            if (watchdogJob?.isActive == true && message.id == null) {
                // Messages that carry an id fall through to the Auth and Error checks below, and
                // are otherwise logged as not handled.
                dispatchMessage(message)
                return
            }

            // Auth is handled here only while the team is not synced; in the normal flow
            // dispatchMessage ignores it.
            if (message is TeamWsMessageToReceive.Auth) {
                onAuth(message)
                return
            }
            // A 401 code in the error marks the team as not connected and emits AuthSync.
            if (message is TeamWsMessageToReceive.Error) {
                reportError(
                    message.data.name,
                    message.data.message,
                    message.data.code
                )
                return
            }

            logMessage("ws-team[$pingSessionId]: message not handled: type is ${message.type}")
        } catch (error: JsonDataException) {
            Timber.w(
                error,
                "ws-team[$pingSessionId]: fail to map message:" +
                    "\n" +
                    "- message: $json"
                    + "\n"
            )
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {}

    /**
     * Marks the socket down and lets scheduleReconnect decide whether to queue another attempt.
     * After disconnect or an earlier schedule, the closed flag reduces that call to clearing
     * synced.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        if (!isCurrentSocket(webSocket)) return
        connected = false
        scheduleReconnect()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // Logged before the checks, so failures of replaced sockets are logged too.
        Timber.w(t, "Team web-socket failure - failure? : $response")
        if (!isCurrentSocket(webSocket) || closed) return
        // Nothing was received for too long, the session is considered lost.
        if (Instant.now().toEpochMilli() - lastMessageTime.toEpochMilli() >= pingPongTimeoutMs) {
            reconnect()
            return
        }

        // The body, when present, is read through peek, so the first parse attempt doesn't consume
        // the bytes the second one needs.
        val source = response?.body?.source()
        val error: PdlbApiError? = if (source != null) {
            try {
                // The simple error shape is tried first and the complex one second; if both fail,
                // the error is null.
                simpleErrorAdapter.fromJson(source.peek())
            } catch (simpleError: Throwable) {
                Timber.w(simpleError)
                try {
                    complexErrorAdapter.fromJson(source.peek())
                } catch (complexError: Throwable) {
                    Timber.w(complexError)
                    null
                }
            }
        } else {
            null
        }

        // code is always null here, so reportError takes its non-401 path and only the shown state
        // and the breadcrumb change. This branch queues no reconnect itself.
        reportError(
            error?.type,
            error?.message,
            null
        )
    }

    /**
     * 1000 is the WebSocket normal-closure status. connected drops immediately, without waiting
     * for the close handshake to finish.
     */
    private fun closeSocket() {
        connected = false
        webSocket?.close(1000, "Closing normally")
    }

    /**
     * Full restart: the ping session, event counter and sync state are dropped, so the next Auth
     * is accepted as a new session and lastEventId comes fresh from it.
     */
    internal fun reconnect() {
        reconnectInternal(resetScopePool = true, reportReset = true)
    }

    /**
     * Soft restart: the session id and lastEventId are kept. After reconnecting, onAuth can resume
     * when the server returns the same session, syncing at once if nextEventId matches or asking
     * for the missed events with a ping otherwise.
     */
    internal fun resetConnection() {
        reconnectInternal(resetScopePool = false, reportReset = true)
    }

    private fun reconnectInternal(resetScopePool: Boolean, reportReset: Boolean) {
        // Both callers pass true.
        reconnectRequested = reportReset
        if (resetScopePool) {
            pingSessionId = "-1"
            lastEventId = -1
            needsFullSync = true
        }
        // Scheduling runs before closing, so closed is already true when the old socket winds
        // down. Its later frames are then dropped, and its onClosing cannot queue a second
        // attempt.
        scheduleReconnect()
        // A socket that never opened is not closed here; start's timer cancels it instead.
        if (connected) {
            closeSocket()
        }
    }

    /** Closes the socket for good: no reconnect is queued until the next start. */
    fun disconnect() {
        // reconnectJob is left running here; cancelReconnect stops one that is already queued.
        reconnectRequested = false
        closed = true
        synced = false
        startJob?.cancel()
        heartbeatJob?.cancel()
        watchdogJob?.cancel()
        closeSocket()
    }

    fun cancelReconnect() {
        reconnectJob?.cancel()
    }

    private fun scheduleReconnect() {
        // When the manager is already closed, whether after disconnect or with a reconnect queued
        // and not yet restarted, only synced is cleared. This keeps at most one reconnect queued
        // per teardown.
        val canReconnect = !closed
        synced = false
        if (canReconnect) {
            // Marking closed here blocks a second schedule until start reopens the manager.
            closed = true
            startJob?.cancel()
            heartbeatJob?.cancel()
            watchdogJob?.cancel()
            if (needsFullSync || reconnectRequested) {
                // The team is shown as connected with the sync message while the reconnect is
                // pending.
                sessionDataSource.setTeamWsState(
                    team.slug,
                    TeamWebSocketState(
                        true,
                        resourceHelper.getStringResource(R.string.web_socket_sync)
                    )
                )
                reconnectJob?.cancel()
                // The wait before reconnecting grows with the number of attempts.
                reconnectJob = when (reconnectAttempt) {
                    in 0..10 -> {
                        // Attempts 0 to 10 (eleven of them) go through reconnectAfter2s, attempts
                        // 11 to 20 through reconnectAfter10s, and from the 21st on through
                        // reconnectAfter30s; each is launched with this manager.
                        appScope.launch {
                            reconnectAfter2s(this@TeamWebSocketManager)
                        }
                    }

                    in 11..20 -> {
                        appScope.launch {
                            reconnectAfter10s(this@TeamWebSocketManager)
                        }
                    }

                    else -> {
                        appScope.launch {
                            reconnectAfter30s(this@TeamWebSocketManager)
                        }
                    }
                }

                // Counted once per queued reconnect; only a completed sync resets it.
                reconnectAttempt++
            }
        }
    }

    private fun onAuth(message: TeamWsMessageToReceive.Auth) {
        // A session id that differs from the stored one means the old event stream can't be
        // resumed, so all session state is dropped and the socket restarted.
        if (pingSessionId != "-1" && pingSessionId != message.data.pingSessionId) {
            reconnect()
            return
        }

        // The server's timeout is used as milliseconds, both by delay in sendPing and by the
        // silence check in onFailure.
        pingPongTimeoutMs = message.data.pingPongTimeout.toLong()
        pingSessionId = message.data.pingSessionId

        // Restarted for each Auth, so only one heartbeat runs per session.
        heartbeatJob?.cancel()
        heartbeatJob = appScope.launch {
            pingTimer(this@TeamWebSocketManager)
        }

        // Example: resuming with lastEventId 57 when the server's nextEventId is 60 sends a ping
        // carrying 57, and synced stays false until the Pong delivers events 57 to 59. A fresh
        // session (lastEventId -1) or a matching id syncs at once.
        if (lastEventId != -1 && lastEventId != message.data.nextEventId) {
            // Events were missed, ask for them with a ping.
            sendPing()
        } else {
            lastEventId = message.data.nextEventId
            synced = true
            needsFullSync = false

            // Syncing also sends the watch list and clears the reconnect backoff.
            refreshWatchedUsers()
        }
    }

    private fun processEvents(events: List<TeamWsMessageToReceive>?) {
        // A Pong answers the outstanding ping, so the watchdog's timeout must not fire.
        watchdogJob?.cancel()
        // A Pong without an event list forces a full reconnect.
        if (events == null) {
            reconnect()
            return
        }

        // Example: with lastEventId 57, events 55, 57 and 58 are skipped, dispatched (58 now
        // expected) and dispatched (59 now expected). With events 57 and 59, the 57 is dispatched
        // and the 59 finds a gap.
        if (events.isNotEmpty()) {
            events.forEach {
                val eventId = it.id
                if (eventId != null) {
                    // Events older than the last processed one are skipped.
                    val lastMessageIgnored = eventId < lastEventId
                    if (lastMessageIgnored) {
                        return@forEach
                    }

                    // Reconnect and fully sync if we missed any event.
                    val lastMessageMissed = eventId != lastEventId
                    if (lastMessageMissed) {
                        // This return leaves processEvents entirely, so the remaining events are
                        // not dispatched and synced is not set.
                        reconnect()
                        return
                    }

                    lastEventId++
                }
                // Events without an id are dispatched without touching the counter.
                dispatchMessage(it)
            }
        }

        // Already synced means this Pong answered a ping sent in the normal flow. Otherwise the
        // Pong completes the catch-up started in onAuth, and the team is marked synced below.
        if (connected && synced && pingSessionId != "-1") {
            return
        }

        synced = true
        refreshWatchedUsers()
    }

    private fun refreshWatchedUsers() {
        // Watch all the team's users that are not secretaries and reset the reconnection attempts.
        val teamSlug = team.slug
        // The list is read from the user store at call time. A null isSecretary counts as a
        // non-secretary, and duplicate slugs are removed before sending.
        val userList = userDataSource.userStore.readAll()
            .filter { (key, user) -> key.team == teamSlug && user.isSecretary != true }
            .values
            .map { it.slug }
        sendWatchUsers(userList.distinct())

        // A reconnect queued before this sync is no longer needed.
        reconnectJob?.cancel()

        reconnectAttempt = 0
    }

    /**
     * No frame is sent while no socket is held.
     */
    private fun sendWatchUsers(users: List<String>) {
        val people = TeamWsMessageToSend.WatchUsers.Data(users)
        val message = TeamWsMessageToSend.WatchUsers(people)
        val json = sendMessageAdapter.toJson(message)
        webSocket?.send(String(json.toByteArray(kotlin.text.Charsets.UTF_8), kotlin.text.Charsets.ISO_8859_1))
    }

    internal fun sendPing() {
        // Only one ping is outstanding at a time. A new watchdog is started only when none exists
        // or the previous one is no longer active (a pong cancelled it, or it ran to its end).
        val isNewPingAllowed = watchdogJob == null || watchdogJob?.isActive == false
        if (isNewPingAllowed) {
            // If no Pong cancels it within pingPongTimeoutMs, reconnect drops the whole session.
            watchdogJob = appScope.launch {
                delay(pingPongTimeoutMs)
                reconnect()
            }
            // The heartbeat restarts from each ping sent.
            heartbeatJob?.cancel()
            heartbeatJob = appScope.launch {
                pingTimer(this@TeamWebSocketManager)
            }
            // The ping carries the next expected event id; onAuth and onMessage rely on this to
            // get the missed events back in the Pong.
            val ping = TeamWsMessageToSend.Ping(
                TeamWsMessageToSend.Ping.Data(
                    lastEventId
                )
            )
            val json = sendMessageAdapter.toJson(ping)
            webSocket?.send(String(json.toByteArray(kotlin.text.Charsets.UTF_8), kotlin.text.Charsets.ISO_8859_1))
        }
    }

    /**
     * Several sockets may be opened for a team over time, only the current one is handled.
     * @return `true` when [webSocket] is the socket currently held by this manager, `false` otherwise.
     */
    private fun isCurrentSocket(webSocket: WebSocket): Boolean {
        // Instances are compared by equality, so a socket from an earlier start no longer matches
        // once start stores the new one.
        val webSocketNullOrEqual = this.webSocket == webSocket
        if (!webSocketNullOrEqual) {
            logMessage("ws-team[$pingSessionId].different-instance")
        }
        return webSocketNullOrEqual
    }

    /**
     * Every parameter is optional; start's timer calls it with none.
     */
    private fun reportError(
        name: String? = null,
        messageR: String? = null,
        code: Int? = null
    ) {
        // The name and message are attached only when present.
        val breadcrumb = Breadcrumb().apply {
            name?.let { setData("name", it) }
            messageR?.let { setData("message", it) }
            category = "ws-event"
            level = SentryLevel.WARNING
            message = "On ${team.slug}"
        }
        Sentry.addBreadcrumb(breadcrumb)

        // Only Error frames supply a code. A 401 shows the team as not connected with the server's
        // message and emits AuthSync on the event bus.
        if (code == 401) {
            sessionDataSource.setTeamWsState(
                team.slug, TeamWebSocketState(
                    false,
                    messageR
                )
            )
            eventBus.emitAsync(AppEvent.AuthSync)
        } else {
            // Every other error keeps the team shown as connected, with the sync message.
            sessionDataSource.setTeamWsState(
                team.slug, TeamWebSocketState(
                    true,
                    resourceHelper.getStringResource(R.string.web_socket_sync)
                )
            )
        }
    }

    private fun onChanReceived(chan: Chan, changes: Map<String, Boolean>) {
        val userSlug = sessionDataSource.getUserSlug(team.slug)
        searchListInvalidationBus.emit(SearchListInvalidation.Chans)
        val storeKey = MessageStoreKey(team.slug, ChatType.CHAN, chan.slug)
        // Cached messages are dropped when the member list changed, or when the current user is
        // neither a moderator nor a member. In that second case the app is also told to remove the
        // user from the chan.
        var fetchMessages = changes["members"] == true

        val userIsInConversation = userSlug in chan.moderators
            || userSlug in chan.members
        if (!userIsInConversation) {
            eventBus.emitAsync(
                AppEvent.RemoveUserFromChan(
                    storeKey
                )
            )
            fetchMessages = true
        }

        if (fetchMessages) {
            // The messages are removed before the chan is saved.
            messageDataSource.store.remove(storeKey)
        }
        chanDataSource.saveChan(
            TeamStoreKey(
                team.slug,
                chan.slug
            ),
            chan
        )

        // Both member views of the chan are invalidated after the chan is saved.
        searchListInvalidationBus.emit(SearchListInvalidation.ChanMembers(chan.slug))

        searchListInvalidationBus.emit(SearchListInvalidation.ChanMembersSettings(chan.slug))
    }

    /**
     * Only the first matching branch is applied: a general preference wins over a chan scope,
     * which wins over a user scope. Chan and user scopes need a type, and a payload matching none
     * of them is ignored.
     */
    private fun onNotifPrefReceived(data: TeamWsMessageToReceive.NotifData) {
        if (data.general != null) {
            notificationDataSource.general.put(
                team.slug,
                data.general
            )
        } else if (data.chan != null && data.type != null) {
            notificationDataSource.chanScopes.put(
                TeamStoreKey(
                    team.slug,
                    data.chan
                ),
                data.type
            )
        } else if (data.user != null && data.type != null) {
            notificationDataSource.userScopes.put(
                TeamStoreKey(
                    team.slug,
                    data.user
                ),
                data.type
            )
        }
    }

    private fun onTrackReceived(
        session: String,
        trackType: TrackType,
        conversationSlug: String,
        conversation: TrackConversation
    ) {
        // session is the team slug in every call from dispatchMessage.
        val userSlug = sessionDataSource.getUserSlug(session)

        val key = TeamStoreKey(
            session,
            conversationSlug
        )
        // The cached track is replaced, whatever was stored before.
        when (trackType) {
            TrackType.CHAN -> {
                trackDataSource.chanTracks.update(key) { conversation }
            }
            TrackType.USER -> {
                trackDataSource.userTracks.update(key) { conversation }
            }
        }

        // Unreads are recomputed only for the current user's own track, and only when an unread
        // entry with a non-empty conversation exists and lastRead is not the epoch.
        val canUpdateUnreadCounter = conversation.user == userSlug
        if (canUpdateUnreadCounter) {
            val unreads = when (trackType) {
                TrackType.CHAN -> unreadDataSource.chanUnreads.get(
                    TeamStoreKey(
                        session,
                        conversationSlug
                    )
                )
                TrackType.USER -> unreadDataSource.userUnreads.get(
                    TeamStoreKey(
                        session,
                        conversationSlug
                    )
                )
            }
            val canRefreshLastRead = unreads != null
                    && unreads.conversation?.isEmpty() == false
                    && conversation.lastRead != Instant.EPOCH
            if (canRefreshLastRead) {
                unreadDataSource.refreshUnread(
                    session,
                    trackType,
                    conversationSlug
                )
            }
        }
        // The last-update time is stored for every track, including those owned by other users.
        unreadDataSource.updateLastUpdate(
            session,
            trackType,
            conversationSlug,
            conversation.lastUpdate
        )
        val canRefreshLastReadWithUser = conversation.user == userSlug
        if (canRefreshLastReadWithUser) {
            // A track with archived null takes neither the refresh branch nor the removal branch.
            if (conversation.archived == false) {
                when (trackType) {
                    TrackType.CHAN -> {
                        // Refresh when the chan has no unread entry or an archived one.
                        val isArchivedUnread =
                            unreadDataSource
                                .chanUnreads
                                .get(
                                    TeamStoreKey(
                                        session,
                                        conversationSlug
                                    )
                                )?.isArchived
                        // True when the entry is missing, its isArchived is null, or it is true.
                        val emptyUnread = isArchivedUnread != false
                        if (emptyUnread) {
                            unreadDataSource.refreshUnread(
                                session,
                                trackType,
                                conversationSlug
                            )
                        }
                    }
                    TrackType.USER -> {
                        val emptyUnread =
                            unreadDataSource
                                .userUnreads
                                .get(
                                    TeamStoreKey(
                                        session,
                                        conversationSlug
                                    )
                                ) == null
                        if (emptyUnread) {
                            unreadDataSource.refreshUnread(
                                session,
                                trackType,
                                conversationSlug
                            )
                        }
                    }
                }
            }

            // An archived track removes the unread entry for that conversation.
            if (conversation.archived == true) {
                unreadDataSource.removeUnread(
                    TeamStoreKey(
                        session,
                        conversationSlug
                    ),
                    trackType
                )
            }
        }
    }

    /**
     * Called from the normal flow, during a pending ping for id-less messages, and for each event
     * in a Pong, so every branch runs after any event-id check.
     */
    private fun dispatchMessage(message: TeamWsMessageToReceive) {
        when (message) {
            is TeamWsMessageToReceive.Auth,
            is TeamWsMessageToReceive.Error,
            is TeamWsMessageToReceive.Pong -> {
                // To ignore.
            }

            is TeamWsMessageToReceive.AuthSync -> {
                eventBus.emitAsync(AppEvent.AuthSync)
            }

            is TeamWsMessageToReceive.Chan -> {
                // Missing changes count as none, so only the membership test can drop cached
                // messages.
                onChanReceived(
                    message.data.chan,
                    message.data.changes.orEmpty()
                )
            }

            is TeamWsMessageToReceive.Chans -> {
                // Bulk chan lists carry no change map.
                message.data.values.forEach { chan ->
                    onChanReceived(
                        chan,
                        mapOf()
                    )
                }
            }

            is TeamWsMessageToReceive.DiscardListSurveyGeneric -> {
                if (message.data.patientType == "partner-urgence-med") {
                    searchListInvalidationBus.emit(SearchListInvalidation.PatientSurveyUrgenceMed)
                }
            }

            is TeamWsMessageToReceive.ExchangeServiceUpdate -> {
                exchangeDataSource.putService(
                    team.slug,
                    message.data.service
                )
                searchListInvalidationBus.emit(SearchListInvalidation.ExchangeServices)
            }

            is TeamWsMessageToReceive.ExchangeUpdate -> {
                exchangeDataSource.putExchange(
                    team.slug,
                    message.data.exchange
                )
                searchListInvalidationBus.emit(SearchListInvalidation.Exchanges)
            }

            is TeamWsMessageToReceive.InvalidChanList -> {
                searchListInvalidationBus.emit(SearchListInvalidation.Chans)
            }

            is TeamWsMessageToReceive.MedicalAdviceUpdate -> {
            }

            is TeamWsMessageToReceive.Message -> {
                // Messages from the socket are marked SENT before they are cached.
                val data = message.data.copy(sendState = SendStatus.SENT)
                val userSlug = sessionDataSource.getUserSlug(team.slug)
                // A null trackConversation counts as tracked. The update time comes from the local
                // clock, not from the message.
                if (data.trackConversation != false) {
                    val updateAt = Instant.now()
                    // Keys for lastUpdate: the chan; else the recipient when the current user sent
                    // it; else the sender when the current user received it.
                    if (data.chan != null) {
                        unreadDataSource.updateLastUpdate(
                            team.slug,
                            TrackType.CHAN,
                            data.chan,
                            updateAt
                        )
                    } else if (data.user != null && data.sender == userSlug) {
                        unreadDataSource.updateLastUpdate(
                            team.slug,
                            TrackType.USER,
                            data.user,
                            updateAt
                        )
                    } else if (data.sender != null && data.user == userSlug) {
                        unreadDataSource.updateLastUpdate(
                            team.slug,
                            TrackType.USER,
                            data.sender,
                            updateAt
                        )
                    }
                }

                // Routing: chan messages go to the chan conversation, received direct messages to
                // the sender's conversation, and other direct messages to the recipient's. A
                // message with neither chan nor user is not emitted.
                if (data.chan != null) {
                    // Chan message.
                    messageDataSource.emitMessage(
                        MessageStoreKey(
                            team.slug,
                            ChatType.CHAN,
                            data.chan
                        ),
                        data
                    )
                } else if (data.sender != null
                    && data.user != null
                    && data.user == userSlug
                ) {
                    // User message received.
                    messageDataSource.emitMessage(
                        MessageStoreKey(
                            team.slug,
                            ChatType.USER,
                            data.sender
                        ),
                        data
                    )
                } else if (data.user != null) {
                    // User message sent.
                    messageDataSource.emitMessage(
                        MessageStoreKey(
                            team.slug,
                            ChatType.USER,
                            data.user
                        ),
                        data
                    )
                }
            }

            is TeamWsMessageToReceive.NotifPref -> {
                onNotifPrefReceived(message.data)
            }

            is TeamWsMessageToReceive.MineDexPatientUpdate -> {
                val chanSlug = message.data.chan
                val patientSlug = message.data.patient
                // The cached patient entry is removed, and then the chan's home list is
                // invalidated.
                mineDexDataSource.patients.remove(
                    PainCarePatientKey(
                        team.slug,
                        chanSlug,
                        patientSlug
                    )
                )

                searchListInvalidationBus.emit(SearchListInvalidation.MineDexHome(chanSlug))
            }

            is TeamWsMessageToReceive.MineDexUpdate -> {
                // Only the cache entry for the chan is removed; no list is invalidated here.
                mineDexDataSource.chans.remove(
                    TeamStoreKey(
                        team.slug,
                        message.data.chan
                    )
                )
            }

            is TeamWsMessageToReceive.ResetContact -> {
                val contacts = message.data
                // The contact store is cleared before saving, so contacts missing from the reset
                // payload don't stay cached.
                contactDataSource.store.clearAll()
                contactDataSource.saveContacts(
                    team.slug,
                    contacts
                )
            }

            is TeamWsMessageToReceive.SendNotification -> {
            }

            is TeamWsMessageToReceive.SurveyUpdate -> {
            }

            is TeamWsMessageToReceive.Track -> {
                val conversation = message.track
                val session = team.slug
                val userSlug = sessionDataSource.getUserSlug(session)

                // Key choice: the chan; else the other user when the current user owns the track;
                // else the owner when the other user is the current one. Tracks between two other
                // users are ignored.
                if (conversation.chan != null) {
                    onTrackReceived(
                        team.slug,
                        TrackType.CHAN,
                        conversation.chan,
                        conversation
                    )
                } else if (conversation.withUser != null && conversation.user == userSlug) {
                    onTrackReceived(
                        team.slug,
                        TrackType.USER,
                        conversation.withUser,
                        conversation
                    )
                } else if (conversation.user != null && conversation.withUser != null && conversation.withUser == userSlug) {
                    onTrackReceived(
                        team.slug,
                        TrackType.USER,
                        conversation.user,
                        conversation
                    )
                }
            }

            is TeamWsMessageToReceive.TrackChanModule -> {
                val session = team.slug
                val data = message.track

                fun updateModuleCounter(
                    unreads: ModuleUnread?
                ): ModuleUnread {
                    val unreadData = unreads ?: ModuleUnread()
                    return unreadData
                }

                if (data.chan != null) {
                    val key = TeamStoreKey(session, data.chan)
                    val amount = updateModuleCounter(
                        unreadDataSource.chanModuleUnreads.get(key)
                    )
                    unreadDataSource.chanModuleUnreads.put(
                        key,
                        amount
                    )
                } else if (data.withUser != null) {
                    val key = TeamStoreKey(session, data.withUser)
                    val amount = updateModuleCounter(
                        unreadDataSource.userModuleUnreads.get(
                            key
                        )
                    )
                    unreadDataSource.userModuleUnreads.put(
                        key,
                        amount
                    )
                }

                // For that module only, the cached summary for the chan is removed.
                if (message.track.chanModule == ChanModule.OK_CHIMIO.raw
                    && message.track.chan != null
                ) {
                    val key = TeamStoreKey(
                        team.slug,
                        message.track.chan
                    )
                    pelbeVanDataSource.store.remove(key)
                }
            }

            is TeamWsMessageToReceive.UpdatePatientDocumentsList -> {
                val patientSlug = message.data.patientSlug
                searchListInvalidationBus.emit(SearchListInvalidation.PatientDocumentsList(patientSlug))
            }

            is TeamWsMessageToReceive.UpdatePatientGeneric -> {
                val key = TeamStoreKey(
                    team.slug,
                    message.data.slug
                )
                // The patient is saved under its own slug, and then the generic patient list is
                // invalidated.
                patientDatasource.savePatient(
                    key,
                    message.data
                )
                searchListInvalidationBus.emit(SearchListInvalidation.PatientsListGeneric)
            }

            is TeamWsMessageToReceive.UpdatePatientSurvey -> {
                val storeKey = TeamStoreKey(
                    team.slug,
                    message.data.slug
                )
                // Only the survey inside an already cached entry is replaced; when nothing is
                // cached for the key, the lambda returns null.
                surveyPatientDatasource.createSurveys.update(
                    storeKey
                ) {
                    it?.copy(survey = message.data)
                }
                searchListInvalidationBus.emit(
                    SearchListInvalidation.PatientSurveyGenericDetailsSurvey(message.data.patient)
                )
            }

            is TeamWsMessageToReceive.UpdatePatientSurveyGeneric -> {
                val key = TeamStoreKey(
                    team.slug,
                    message.data.patient.slug
                )
                // Stored under the patient's slug, replacing any earlier entry.
                surveyPatientDatasource.patientSurveys.put(
                    key,
                    message.data.patient
                )
            }

            is TeamWsMessageToReceive.UpdateConference -> {
                // The conference list is invalidated only when at least one of these fields is
                // flagged true. For example, changes {date: true} invalidate it, while {date:
                // false} or a change to any unlisted field does not. The conference is cached
                // either way.
                val invalidateConferencingListOn = setOf(
                    "creation",
                    "isArchived",
                    "date",
                    "status",
                    "invitations"
                )
                val shouldInvalidateConferencingList =
                    message.data.changes.any { it.key in invalidateConferencingListOn && it.value }

                if (shouldInvalidateConferencingList) {
                    searchListInvalidationBus.emit(SearchListInvalidation.VideoConferencing)
                }

                val key = TeamStoreKey(
                    team.slug,
                    message.data.conference.slug
                )
                videoConferencingDataSource.conferences.put(
                    key,
                    message.data.conference
                )
            }

            is TeamWsMessageToReceive.UpdateContact -> {
                contactDataSource.saveContacts(
                    team.slug,
                    message.data
                )
            }

            is TeamWsMessageToReceive.UpdateDirectoryEntity -> {
                // Invalidate the entity itself and all its linked entities.
                val entities = buildList {
                    // Bottom entities, top entities and the entity itself are invalidated one by
                    // one, then the root list, before the entity is saved.
                    addAll(message.data.entity.botEntities.map { it.slug })
                    addAll(message.data.entity.topEntities.map { it.slug })
                    add(message.data.entity.slug)
                }
                entities.forEach {
                    searchListInvalidationBus.emit(SearchListInvalidation.Entities(it))
                }
                searchListInvalidationBus.emit(
                    SearchListInvalidation.EntityRoot
                )

                val key = TeamStoreKey(
                    team.slug,
                    message.data.entity.slug
                )
                directoryDataSource.saveEntity(
                    key,
                    message.data.entity
                )
            }

            is TeamWsMessageToReceive.UpdateDirectoryUser -> {
                // One member-list invalidation is sent for each entity the user belongs to.
                message.data.entitySlugs.forEach {
                    searchListInvalidationBus.emit(
                        SearchListInvalidation.EntityMembers(
                            it,
                            message.data.userSlug
                        )
                    )
                }
            }

            is TeamWsMessageToReceive.UpdateMedicalImages -> {
            }

            is TeamWsMessageToReceive.UpdateMessage -> {
                val data = message.message.copy(sendState = SendStatus.SENT)
                val userSlug = sessionDataSource.getUserSlug(team.slug)
                val invalidateSearchList: () -> Unit
                val storeKey: MessageStoreKey

                // Same routing as Message. A message with neither chan nor user stops here,
                // without any event.
                if (data.chan != null) {
                    invalidateSearchList = {}
                    storeKey = MessageStoreKey(
                        team.slug,
                        ChatType.CHAN,
                        data.chan
                    )
                } else if (data.sender != null
                    && data.user != null
                    && data.user == userSlug
                ) {
                    invalidateSearchList = {}
                    storeKey = MessageStoreKey(
                        team.slug,
                        ChatType.USER,
                        data.sender
                    )
                } else if (data.user != null) {
                    invalidateSearchList = {}
                    storeKey = MessageStoreKey(
                        team.slug,
                        ChatType.USER,
                        data.user
                    )
                } else {
                    return
                }

                // The conversation is ensured even when the message is not in the cache.
                when (storeKey.type) {
                    ChatType.CHAN -> messageDataSource.eventBus.emitAsync(
                        AppEvent.EnsureChan(storeKey.team, listOf(storeKey.slug))
                    )
                    ChatType.USER -> messageDataSource.eventBus.emitAsync(
                        AppEvent.EnsureUser(storeKey.team, listOf(storeKey.slug))
                    )
                    else -> Unit
                }

                val messageId = data.id
                // Lookup by id in the cached conversation. Only a cached message is replaced in
                // place and announced with AddMessage, so an update for a message that isn't
                // loaded only triggers the ensure event.
                val messages = messageDataSource.store.get(storeKey)?.messages

                val userMessage = messages?.firstOrNull { message ->
                    message.id == messageId
                }

                if (userMessage != null) {
                    messageDataSource.store.update(storeKey) { cachedData ->
                        cachedData?.copy(
                            messages = cachedData.messages.map {
                                if (it.id == data.id) {
                                    data
                                } else {
                                    it
                                }
                            }
                        )
                    }

                    messageDataSource.eventBus.emitAsync(
                        AppEvent.AddMessage(
                            storeKey,
                            data,
                            true
                        )
                    )
                }

                invalidateSearchList()
            }

            is TeamWsMessageToReceive.UpdateNotifPref -> {
                onNotifPrefReceived(message.data)
            }

            is TeamWsMessageToReceive.UpdatePrescriptionDocument -> {
                val session = team.slug
                val document = message.data.document
                val changes = message.data.changes
                // The document is stored before either list is invalidated.
                prescriptionsDataSource.updateDocument(
                    session,
                    document,
                    changes
                )

                val hashChange = changes.hash == true

                // Drafts list: invalidated for hash, series or archive changes, or for doctor,
                // name, patient name or meta changes on a document without a hash. Example: a name
                // change with hash null invalidates drafts only, the same change with a hash
                // invalidates history only, and a doctor change with a hash invalidates neither.
                val invalidateWithoutHash = hashChange
                        || changes.series == true
                        || changes.isArchived == true
                        || (
                        (
                                changes.doctor == true
                                        || changes.name == true
                                        || changes.patientName == true
                                        || changes.meta == true
                                )
                                && document.hash == null
                        )

                if (invalidateWithoutHash) {
                    prescriptionsDataSource.searchListInvalidationBus.emit(
                        SearchListInvalidation.PrescriptionsDrafts
                    )
                }

                // History list: invalidated for hash, series or archive changes, for name, patient
                // name or meta changes on a document with a hash, or for a download.
                val invalidateWithHash = changes.hash == true
                        || changes.series == true
                        || changes.isArchived == true
                        || (
                        (
                                changes.name == true
                                        || changes.patientName == true
                                        || changes.meta == true
                                )
                                && document.hash != null
                        )
                        || changes.lastDownload == true

                if (invalidateWithHash) {
                    prescriptionsDataSource.searchListInvalidationBus.emit(
                        SearchListInvalidation.PrescriptionsHistory
                    )
                }
            }

            is TeamWsMessageToReceive.UpdatePrescriptionGroup -> {
            }

            is TeamWsMessageToReceive.UpdatePrescriptionModel -> {
                searchListInvalidationBus.emit(SearchListInvalidation.PrescriptionsModels)
                searchListInvalidationBus.emit(SearchListInvalidation.MyPrescriptionsModels)
            }

            is TeamWsMessageToReceive.UpdatePrescriptionPack -> {
                searchListInvalidationBus.emit(SearchListInvalidation.PrescriptionsPacks)
            }

            is TeamWsMessageToReceive.UpdateRecurrence -> {
                // The flag is true only when the recurrence type equals the literal
                // "conference-teleconsult".
                searchListInvalidationBus.emit(
                    SearchListInvalidation.VcRecurrence(
                        team.slug,
                        message.data.recurrence
                            .typeOfRecurrence == "conference-teleconsult",
                    )
                )
            }

            is TeamWsMessageToReceive.UpdateSharedFiles -> {
                val sharedFiles = message.data.sharedFiles
                sharedFilesDataSource.putSharedFiles(
                    team.slug,
                    sharedFiles
                )
                searchListInvalidationBus.emit(SearchListInvalidation.SharedFiles)
            }

            is TeamWsMessageToReceive.UpdateUser -> {
                userDataSource.putUser(
                    team.slug,
                    message.user
                )
                searchListInvalidationBus.emit(SearchListInvalidation.Users)
            }

            is TeamWsMessageToReceive.UpdateUserMedicalShare -> {
                searchListInvalidationBus.emit(SearchListInvalidation.TeamSettingsUmsFrom)
                userMedicalShareDataSource.userMedicalShareCache.put(
                    team.slug,
                    message.data
                )
            }

            is TeamWsMessageToReceive.UpdateUserMedicalShareTo -> {
                searchListInvalidationBus.emit(SearchListInvalidation.TeamSettingsUmsTo)
                // A null list is stored as empty.
                userMedicalShareDataSource.teamUmsToCache.put(
                    team.slug,
                    message.data ?: listOf()
                )
            }

            is TeamWsMessageToReceive.User -> {
                userDataSource.putUser(
                    team.slug,
                    message.user
                )
                // A non-null speciality in a User message is copied into the account state; when
                // there is no account, the update leaves it null.
                if (message.user.speciality != null) {
                    val speciality = message.user.speciality
                    accountDataSource.accountState.update { account ->
                        account?.copy(speciality = speciality)
                    }
                }
                searchListInvalidationBus.emit(SearchListInvalidation.Users)
            }

            is TeamWsMessageToReceive.UserStatus -> {
                // Built from the four status fields and stored under the user's slug.
                val status = UserAvailability(
                    message.data.status,
                    message.data.isSnoozed,
                    message.data.nextDateSnoozeUntil,
                    message.data.snoozeDetail
                )
                userStatusDataSource.store.put(
                    TeamStoreKey(
                        team.slug,
                        message.data.slug
                    ),
                    status
                )
            }

            is TeamWsMessageToReceive.UsersStatus -> {
                // Each user slug in the map becomes a team-scoped key.
                userStatusDataSource.store.putAll(
                    message.data.mapKeys {
                        TeamStoreKey(
                            team.slug,
                            it.key
                        )
                    }
                )
            }

            is TeamWsMessageToReceive.VhcCourseUpdate -> {
            }

            is TeamWsMessageToReceive.VhcUpdate -> {
            }

            is TeamWsMessageToReceive.WatchUsers -> {
            }

            is TeamWsMessageToReceive.UnknownWsMessage -> {
                // Frames with an unlisted type arrive here through the fallback adapter.
                logMessage("ws-team[$pingSessionId].unknown-message-type: ${message.type}")
            }
        }
    }

    companion object {
        /**
         * Forwards to Timber at warning level; args fill the format placeholders in message.
         */
        internal fun logMessage(message: String, vararg args: Any) {
            Timber.w(message, *args)
        }
    }
}
