package app.repository

import app.api.MessageApi
import app.chat.AttachmentMessageJob
import app.datasource2.MessageStore
import app.datasource2.MessagesMerger
import app.datasource2.TeamSessionStore
import app.datasource2.TrackConversationCache
import app.datasource2.UpdateStatus
import app.dispatcher.DispatcherProvider
import app.json.DateFormats
import app.networking.ServiceRegistry
import results.Outcome
import app.serialization.JsonProvider
import app.store.KeyedStoreEntry
import app.store.Store
import app.storage.PdlbEventBus
import app.thread.AttachmentJobWrapper
import app.thread.JobManager2
import app.braterel.createEmptyModal
import fr.syvator.app.domain.entities.IMessages
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.MessageRequest
import fr.syvator.app.domain.entities.Messages
import fr.syvator.app.domain.entities.SendMessageRequest
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.domain.entities.tempMessage
import fr.syvator.app.store.MessageStoreKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import fr.syvator.app.domain.entities.SendAttachmentRequest
import results.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID
import android.net.Uri
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.OrganizedMessage
import fr.syvator.app.domain.entities.OrganizedMessages
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.domain.entities.chat.Nicknames
import fr.syvator.app.domain.entities.isTempMessage
import fr.syvator.app.domain.entities.user.EnsureUserRequest
import fr.syvator.app.domain.entities.userSlugs
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.TeamStoreKey
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import results.AppError
import app.chat.PinTooltipFlow
import app.chat.MessagePinTooltipFlow
import app.flow.toLocalDateTime
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean
import app.thread.JobQueue
import app.thread.TagHandler

class MessageRepository(
    jsonProvider: JsonProvider?,
    private val appScope: CoroutineScope,
    private val cdnRepository: UploadFileUseCase,
    val dataSource: MessageStore,
    internal val eventBus: PdlbEventBus,
    private val sessionDataSource: TeamSessionStore,
    val targetMessageStore: Store<String, TargetMessage>,
    private val teamApiStore: Store<String, ServiceRegistry>,
    private val trackDataSource: TrackConversationCache,
    internal val pendingChatMessageStore: Store<String, AttachmentMessageJob>,
    internal val jobManager: JobManager2,
    private val userRepository: UserRepository,
) : JsonMapper() {
    /**
     * This keeps appScope's Job and replaces only the dispatcher, so cancelling appScope also
     * cancels every launch here.
     */
    private val scope = CoroutineScope(appScope.coroutineContext + DispatcherProvider.get())

    internal var job = createEmptyModal()

    /** Verrou garantissant un seul envoi à la fois depuis la [sendMessageQueue]. */
    internal val queueLocked = AtomicBoolean(false)

    /** FIFO des message à envoyer: ajout en fin (addLast) + suppression en tête (removeFirst) */
    internal val sendMessageQueue =
        LinkedHashMap<MessageStoreKey, ArrayDeque<SendMessageRequest>>()

    /** Suivi des "threads" d’envois en cours, identifiés par (clé du store, messageId)  */
    internal val sendJobs = java.util.concurrent.ConcurrentHashMap<KeyedStoreEntry, Job>()

    private val _sendErrors = MutableSharedFlow<AppError>(extraBufferCapacity = 16)

    /** The error of each text message whose send failed. */
    val sendErrors: SharedFlow<AppError> = _sendErrors.asSharedFlow()

    private val queuedMessages = MutableSharedFlow<Pair<MessageStoreKey, Message>>(extraBufferCapacity = 16)

    /**
     * The attachment jobs' queue on [jobManager]'s executor: a tag handed to it (a job's uuid) drops that
     * job from [jobManager]'s jobs, so an upload that ends later is not sent (sendAttachment checks the
     * id); MessageEventCollector cancels a left chan's jobs through it. Once shut down it drops no more.
     */
    internal val workScheduler = JobQueue(jobManager.executor, object : TagHandler {
        @Volatile private var stopped = false

        override fun handle(str: String) {
            if (!stopped) jobManager.jobs.remove(str)
        }

        override fun shutdown() {
            stopped = true
        }
    })

    /** The messages' store ([dataSource]), under the name the not-sent dialog's flow reads. */
    val storeManager: MessageStore get() = dataSource

    /** The CDN side of attachments: the upload request of a picked file. */
    val cdnService: UploadFileUseCase get() = cdnRepository

    /** The last load of each conversation's messages ([loadMessages]); a reset cancels it while it runs (ResetChatAction). */
    val loadJobs = java.util.concurrent.ConcurrentHashMap<MessageStoreKey, Job>()

    init {
        scope.launch {
            runCatching({
                trackDataSource.evict(appScope.toString())
            })
        }
        jobManager.runner = ::sendAttachment
        // Logging out (ClearApp) and leaving a chan (RemoveUserFromChan) reach the sends here.
        scope.launch { MessageEventCollector(this@MessageRepository).run() }
    }

    fun getTeamClient(team: String): MessageApi? =
        teamApiStore.get(team)?.messageApi?.value

    fun findMessage(key: MessageStoreKey, messageId: String): Message? =
        dataSource.find(key)?.messages?.firstOrNull { it.id == messageId }

    fun getMessageState(key: MessageStoreKey, messageId: String): Flow<Message?> =
        dataSource.store.getOrCreateStateFlow(key).map { it?.findBy(messageId) }

    /**
     * Takes back [userId]'s reminder on [messageId] on [team]'s server (DeleteReminderCoroutine); a team without a
     * client sends nothing (null).
     */
    suspend fun deleteReminder(team: String, messageId: String, userId: String): Outcome<Message?> =
        runInDispatcher { getTeamClient(team)?.deleteMessageReminder(messageId, userId) }

    /** Deletes [messageId] on [team]'s server, which answers with the message as deleted. */
    suspend fun deleteMessage(messageId: String, team: String): Message? =
        DeleteMessageContinuation(this, team, messageId)()

    fun loadMessages(request: MessageRequest, forceInitRequest: Boolean) {
        val messagesKey = MessageStoreKey(request.team, request.type, request.slug)
        val messages = dataSource.find(messagesKey) ?: Messages()

        // Déjà initialisé et (chargement en cours ou plus rien à charger dans cette direction) : on ne fait rien
        if (messages.init && (messages.loading || request.direction?.let { messages.hasMore(it) == false } == true)) {
            return
        }

        // Set loading
        dataSource.store.update(messagesKey) { (it ?: messages).copy(loading = true) }

        // Direction + Date
        val params = when (val direction = request.direction) {
            // AFTER anchors on the newest cached message's date and BEFORE on the oldest. Before
            // init, or with no cached message, no date is sent and the server picks the page.
            IMessages.Direction.AFTER -> {
                if (messages.init) {
                    messages.mostRecentMessage?.let { mostRecentMessage ->
                        with(DateFormats.isoInstant) {
                            mapOf(direction.raw to format(mostRecentMessage.date))
                        }
                    } ?: emptyMap()
                } else {
                    emptyMap()
                }
            }
            IMessages.Direction.BEFORE -> {
                if (messages.init) {
                    messages.oldestMessage?.let { oldestMessage ->
                        with(DateFormats.isoInstant) {
                            mapOf(direction.raw to format(oldestMessage.date))
                        }
                    } ?: emptyMap()
                } else {
                    emptyMap()
                }
            }
            // AROUND uses the caller's date whether or not the list is initialised; with no date
            // it sends no parameters.
            IMessages.Direction.AROUND -> {
                request.date?.let { date ->
                    with(DateFormats.isoInstant) {
                        mapOf(direction.raw to format(date))
                    }
                } ?: emptyMap()
            }
            else -> emptyMap()
        }

        // Load messages
        loadJobs[messagesKey] = scope.launch(job) {
            val res = runInDispatcher {
                getTeamClient(request.team)?.getMessages(
                    type = request.type.value,
                    slug = request.slug,
                    queryParams = params,
                )
            }

            // The cached entry is removed only after the network call returns, so the old list
            // stays visible during the fetch. It is cleared for both outcomes before the result is
            // written.
            if (forceInitRequest) {
                dataSource.store.remove(messagesKey)
            }

            when (res) {
                is Outcome.OutcomeSuccess -> {
                    // A success with null data only clears the loading flag.
                    val dtos = res.data
                    if (dtos != null) {
                        dataSource.store.update(messagesKey, MessagesMerger(request, dtos, dataSource))
                    } else {
                        dataSource.store.update(messagesKey) { it?.copy(loading = false) }
                    }
                }
                is Outcome.OutcomeError -> {
                    dataSource.store.update(messagesKey) { (it ?: Messages()).copy(loading = false, error = res.error) }
                }
            }
        }
    }

    /**
     * Réessaie d'envoyer un message déjà mis en cache.
     *
     * Ce que fait la fonction :
     * - Passe le message en [SendStatus.SENDING] et l’écrit dans le store.
     * - Renseigne l’ID du message dans la requête.
     * - Ajoute la requête à la [sendMessageQueue] (FIFO) et déclenche l’envoi
     *   via [sendNextInQueue].
     */
    fun retryMessage(key: MessageStoreKey, request: SendMessageRequest, message: Message) {
        // The message is written as SENDING before it is queued, so it shows as pending even while
        // another send holds the lock.
        val sendingMessage = message.copy(sendState = SendStatus.SENDING)
        // The request must carry the message id. sendNextInQueue drops requests without one, and
        // the text send uses it as oldId when swapping in the server id.
        val newRequest = request.withMessageId(sendingMessage.id)
        dataSource.emitMessage(key, sendingMessage)
        queuedMessages.tryEmit(key to sendingMessage)
        var uuid = System.currentTimeMillis().toString()
        Timber.i("retryMessageInternal-$uuid: before synchronized sendMessageQueue")
        synchronized(sendMessageQueue) {
            Timber.i("retryMessageInternal-$uuid: synchronized sendMessageQueue")
            sendMessageQueue.getOrPut(key) { ArrayDeque() }.addLast(newRequest)
        }
        // Remove first message in queue
        Timber.i("retryMessageInternal: before sendNextInQueue")
        // This always tries to send. If a send is running it returns at once, and this request
        // waits in the queue for onMessageSent.
        sendNextInQueue(key)
    }

    /**
     * Crée un message temporaire pour la requête puis l’envoie via [retryMessage].
     *
     * Ce que fait la fonction :
     * - Passe le message en [SendStatus.SENDING] et l’écrit dans le store.
     * - Ajoute la requête à la [sendMessageQueue] (FIFO) et déclenche l’envoi
     *   via [sendNextInQueue].
     *
     */
    fun sendMessageAsync(key: MessageStoreKey, request: SendMessageRequest) {
        scope.launch(job) {
            // The team's current user slug is stamped on the temporary message as its sender
            // before it is queued.
            val sessionId = sessionDataSource.getUserSlug(key.team)
            val message = tempMessage(
                key = key,
                sender = sessionId,
                request = request,
            )
            retryMessage(key, request, message)
        }
    }

    /**
     * Déclenche l’envoi du message suivant dans la [sendMessageQueue].
     *
     * Ce que fait la fonction :
     * - Vérifie s’il y a déjà un envoi en cours via [queueLocked] (pour garantir 1 seul envoi à la fois).
     * - Si oui → Ne fait rien (l’envoi actuel se chargera de relancer le suivant).
     * - Si non → Récupère le prochain [SendMessageRequest] dans la [sendMessageQueue]
     *   et le passe à la fonction [performSend] qui fait l'envoi effectif (gestion des messags, cdn ou pas...)
     *
     */
    fun sendNextInQueue(key: MessageStoreKey) {
        val uuid = System.currentTimeMillis().toString()
        Timber.i("sendNextInQueue-$uuid: before isQueueLocked")
        // compareAndSet claims the single send lock atomically. Only the caller that flips it from
        // false to true goes on. Others return and rely on the running send's onMessageSent to
        // start the next request. The one flag covers every key.
        if (!queueLocked.compareAndSet(false, true)) {
            // An entry is being send, do nothing, the end of the send will trigger send of next queue entry
            return
        }
        Timber.i("sendNextInQueue-$uuid: in isQueueLocked before synchronized")
        // The dequeue runs under the same monitor as retryMessage's addLast, so the ArrayDeque is
        // never read while being changed.
        val req: SendMessageRequest? = synchronized(sendMessageQueue) {
            Timber.i("sendNextInQueue-$uuid: in isQueueLocked in synchronized")
            sendMessageQueue[key]?.removeFirstOrNull()
        }
        Timber.i("sendNextInQueue-$uuid: in isQueueLocked after synchronized")

        if (req == null) {
            Timber.i("sendNextInQueue-$uuid: req null")
            // An empty or absent queue for this key releases the lock so a later enqueue can start
            // a send.
            queueLocked.set(false)
            return
        }

        Timber.i("sendNextInQueue-$uuid: in isQueueLocked before performSend")
        // This is only a log correlation tag from the current millisecond; calls in the same
        // millisecond share it.
        val id = System.currentTimeMillis().toString()

        val messageId = req.messageId

        if (messageId == null) {
            Timber.d("Message id is null")
            return
        }

        val messageKey = KeyedStoreEntry(
            key = key,
            suffix = messageId,
        )

        try {
            performSend(key, messageId, id, req, messageKey, messageKey.path)
        } catch (e: IllegalArgumentException) {
            queueLocked.set(false)
            throw e
        }
    }

    private fun performSend(
        key: MessageStoreKey,
        messageId: String,
        id: String,
        request: SendMessageRequest,
        messageKey: KeyedStoreEntry,
        path: String
    ) {
        when (request) {
            is SendMessageRequest.Message -> {
                Timber.i("performSend-$id: case SendMessageRequest.Message")
                // Text and attachment sends both need the session's CDN token. Without a config or
                // token this throws before anything is stored or launched.
                val sessionConfig = sessionDataSource.getConfig(key.team) ?: throw IllegalArgumentException("Session's config could not be retrieved")
                val cdnToken = sessionConfig.cdnToken ?: throw IllegalArgumentException("Session's config could not be retrieved")
                // A text entry is stored under the message path with a null uuid; attachments get
                // a random UUID that names their JobManager job.
                pendingChatMessageStore.put(path, AttachmentMessageJob(
                    storeKey = messageKey,
                    cdnToken = cdnToken,
                    request = request,
                    uuid = null,
                ))
                val job = scope.launch(this.job, CoroutineStart.LAZY) {
                    Timber.i("performSend-$id: case SendMessageRequest.Message before getTeamClient")
                    // The post runs only if the team's current user is still the message's
                    // sender. Otherwise the client is null, no call is made and the message
                    // status is left unchanged.
                    val client: MessageApi? = sessionDataSource
                        .getUserSlug(key.team)
                        .takeIf { it == findMessage(key, messageId)?.sender }
                        ?.let {
                            getTeamClient(key.team)
                        }
                    Timber.i("performSend-$id: case SendMessageRequest.Message before OK")
                    when (val res = client?.let { api -> runInDispatcher { api.sendMessage(
                        type = key.type.value,
                        slug = key.slug,
                        body = request,
                    ) } }) {
                        is Outcome.OutcomeSuccess -> {
                            Timber.i("performSend-$id: case SendMessageRequest.Message OutcomeSuccess")
                            // Message en SENT
                            dataSource.store.update(
                                key,
                                UpdateStatus(
                                    oldId = messageId,
                                    newId = res.data.id,
                                    newStatus = SendStatus.SENT
                                )
                            )
                        }
                        is Outcome.OutcomeError -> {
                            Timber.i("System.currentTimeMillis()-$id: case SendMessageRequest.Message OutcomeError")
                            // Message en ERROR
                            dataSource.store.update(key, UpdateStatus(oldId = messageId, newStatus = SendStatus.FAILED))
                            _sendErrors.tryEmit(res.error)
                            Timber.i("System.currentTimeMillis()-$id: case SendMessageRequest.Message OutcomeError after coroutine")
                        }
                        null -> {
                            Timber.i("System.currentTimeMillis()-$id: case SendMessageRequest.Message null")
                        }
                    }

                    // Suppression du job en map et on prévient que le message est envoyé
                    sendJobs.remove(messageKey)
                    Timber.i("performSend-$id: case SendMessageRequest.Message after remove job")
                    onMessageSent(key)
                }
                Timber.i("performSend-$id: case SendMessageRequest.Message before set job in map")
                // The running send is tracked under (store key, message id) while in flight.
                sendJobs[messageKey] = job
                job.start()
            }
            is SendMessageRequest.Attachment -> {
                Timber.i("performSend-$id: case SendMessageRequest.Attachment before PendingChatMessageData")
                val sessionConfig = sessionDataSource.getConfig(key.team) ?: throw IllegalArgumentException("Session's config could not be retrieved")
                val cdnToken = sessionConfig.cdnToken ?: throw IllegalArgumentException("Session's config could not be retrieved")
                val jobUUID = UUID.randomUUID()
                val job = AttachmentMessageJob(
                    storeKey = messageKey,
                    cdnToken = cdnToken,
                    request = request,
                    uuid = jobUUID,
                )
                pendingChatMessageStore.put(path, job)

                Timber.i("performSend-$id: case SendMessageRequest.Attachment JobManager enqueue $jobUUID")
                val jobWrapper = AttachmentJobWrapper(jobUUID.toString(), job)
                // Exécution du job de pièce jointe sur l'exécuteur du JobManager
                jobManager.executor.execute { jobManager.process(jobWrapper) }
            }
        }
    }

    /**
     * Runs the attachment job [jobId] that [jobManager] took: the file is uploaded with the job's
     * CDN token, then the upload is sent to the conversation ([apiSendAttachment]); the message
     * becomes SENT under the server's id, or FAILED, and the queue moves on. A job removed from
     * [jobManager] meanwhile (cancelled) is not sent.
     */
    private fun sendAttachment(jobId: String, pending: AttachmentMessageJob) {
        val key = pending.storeKey.key
        val request = pending.request as SendMessageRequest.Attachment
        val job = scope.launch(this.job, CoroutineStart.LAZY) {
            val upload = cdnRepository.uploadFile(key.team, request.uploadFileRequest, pending.cdnToken)
                .first { it !is Resource.ResourceProgress }
            val token = (upload as? Resource.ResourceSuccess)?.data?.ephemeralToken
            val res = token?.takeIf { jobManager.jobs.containsKey(jobId) }?.let {
                runInDispatcher {
                    apiSendAttachment(this@MessageRepository, key, SendAttachmentRequest(it, request.isMedicalImages, request.reply, request.uniqId))
                }
            }
            val sent = (res as? Outcome.OutcomeSuccess)?.data
            dataSource.store.update(
                key,
                UpdateStatus(oldId = pending.storeKey.id, newId = sent?.id, newStatus = if (sent != null) SendStatus.SENT else SendStatus.FAILED)
            )
            jobManager.jobs.remove(jobId)
            sendJobs.remove(pending.storeKey)
            onMessageSent(key)
        }
        sendJobs[pending.storeKey] = job
        job.start()
    }

    /**
     * Signale que l’envoi du message courant est terminé (réussite ou échec).
     *
     * Ce que fait la fonction :
     * - Libère le verrou [queueLocked] pour permettre l’envoi d’un autre message.
     * - Appelle [sendNextInQueue] pour lancer l’envoi du suivant dans la [sendMessageQueue].
     *
     */
    fun onMessageSent(key: MessageStoreKey) {
        val id = System.currentTimeMillis().toString()
        Timber.i("onMessageSent-$id: unlock queue")
        // The lock must be released before calling sendNextInQueue, or its compareAndSet would
        // fail and nothing further would be dequeued.
        queueLocked.set(false)
        val next = synchronized(sendMessageQueue) {
            sendMessageQueue[key]?.takeIf { it.isNotEmpty() }?.let { key }
                ?: sendMessageQueue.entries.firstOrNull { it.value.isNotEmpty() }?.key
        } ?: key
        sendNextInQueue(next)
    }

    /** Each message of [key] queued for sending (sent or retried), as it is queued. */
    fun newMessages(key: MessageStoreKey): Flow<Message> =
        queuedMessages.filter { it.first == key }.map { it.second }

    /**
     * The stored messages organized for display (a day header on the first message of each day,
     * the sender on the first of a run by one sender), with the users they name; null while
     * nothing is stored for [key].
     */
    fun withAuthors(key: MessageStoreKey, messages: Messages?): Flow<Pair<OrganizedMessages, List<FullUser>>?> {
        if (messages == null) return flowOf(null)
        val list = messages.messages
        val organized = list.mapIndexed { i, message ->
            val previous = list.getOrNull(i - 1)
            // Temp messages and messages without a sender never open a day or a run.
            val counts = !message.isTempMessage() && message.sender != null
            OrganizedMessage(
                source = message,
                displayDate = previous == null || (counts && previous.dateTime.toLocalDate() != message.dateTime.toLocalDate()),
                // A run by one sender ends on a sender change or after more than two minutes.
                displayUser = previous == null || (counts && (previous.sender != message.sender ||
                    message.date.minusMillis(1000 * 60 * 2).isAfter(previous.date))),
                tracks = emptyList(),
                tracksOverflow = 0,
            )
        }
        val lastRead = (if (key.type == ChatType.CHAN) trackDataSource.chanTracks else trackDataSource.userTracks)
            .observe(key.toTeamStoreKey())
        return combine(userRepository.getUsers(key.team, list.userSlugs()), lastRead) { users, track ->
            // The last read message is the newest one dated at or before the chat's read mark.
            val read = track?.lastRead?.let { mark -> list.lastOrNull { !it.date.isAfter(mark) } }
            OrganizedMessages(messages, organized, read) to users
        }
    }

    /**
     * The messages of [team] held on the device whose text holds [query] (case ignored), from every
     * chat of the team: by date when [orderByDateTime] ([descending] for newest first), then
     * [offset] and [limit] cut the page. Temp messages are left out.
     */
    fun searchMessages(
        team: String,
        query: String,
        orderByDateTime: Boolean,
        descending: Boolean,
        offset: Int,
        limit: Int,
    ): List<Message> {
        val hits = dataSource.store.readAll()
            .filterKeys { it.team == team }
            .values
            .flatMap { it.messages }
            .filter { !it.isTempMessage() && it._message?.contains(query, ignoreCase = true) == true }
        val ordered = when {
            !orderByDateTime -> hits
            descending -> hits.sortedByDescending { it.date }
            else -> hits.sortedBy { it.date }
        }
        return ordered.drop(offset).take(limit)
    }

    /**
     * Marks [key] read on the server when its newest message is past the chat's read mark, then
     * moves the mark to that message.
     */
    fun markAsRead(key: MessageStoreKey, messages: Pair<OrganizedMessages, List<FullUser>>?) {
        val newest = messages?.first?.mostRecentMessage ?: return
        val tracks = if (key.type == ChatType.CHAN) trackDataSource.chanTracks else trackDataSource.userTracks
        val teamKey = key.toTeamStoreKey()
        val mark = tracks[teamKey]?.lastRead
        if (mark != null && !newest.date.isAfter(mark)) return
        val api = teamApiStore[key.team]?.trackApi?.value ?: return
        scope.launch(job) {
            val res = runInDispatcher { api.markTrackAsRead(key.type.value, key.slug) }
            if (res is Outcome.OutcomeSuccess) {
                tracks.update(teamKey) { it?.copy(_lastRead = newest.date, lastRead = newest.date, unreadPrimary = 0) }
            }
        }
    }

    /**
     * The chat's messages as the chat screen shows them; null while nothing is stored. Who read a
     * chan message shows to its moderators only; a user chat always shows it.
     */
    fun toChatMessages(
        key: MessageStoreKey,
        messages: Pair<OrganizedMessages, List<FullUser>>?,
        isModerator: Boolean,
    ): ChatMessages? {
        val (organized, users) = messages ?: return null
        val me = sessionDataSource.getUserSlug(key.team)
        val nicknames = Nicknames(
            users.firstOrNull { it.slug == me }?.nickname,
            users.associate { it.nickname to it.slug },
        )
        val showTracks = isModerator || key.type != ChatType.CHAN
        val chatMessages = organized.messages.map { message ->
            val voters = message.extra?.poll?.questions?.flatMap { question -> question.votes.map { it.by } }.orEmpty()
            ChatMessage(
                source = message,
                senderUser = users.firstOrNull { it.slug == message.sender },
                trackUsers = if (showTracks) {
                    userRepository.getAggregatedLightUsersFlow(key.team, message.tracks.mapNotNull { it.user })
                } else {
                    flowOf(emptyList())
                },
                // When and who pinned it (PinTooltipFlow), as that user is known: its slug until then;
                // a pin with a reminder tells the reminder's time (only the time when it is today)
                // and who set it (MessagePinTooltipFlow).
                pinTooltip = message.pin?.let { pin ->
                    val reminder = pin.reminder
                    val author = userRepository.getAggregatedLightUsersFlow(key.team, listOf(reminder?.from ?: pin.by))
                        .map { it.firstOrNull() }.stateIn(scope, SharingStarted.WhileSubscribed(), null)
                    if (reminder == null) PinTooltipFlow(author, pin)
                    else MessagePinTooltipFlow(author, pin, reminder.date.toLocalDateTime().toLocalDate() == LocalDate.now())
                },
                nicknames = nicknames,
                isCurrent = me != null && message.sender == me,
                trackVotes = userRepository.getAggregatedLightUsersFlow(key.team, voters).map { it.toImmutableList() },
            )
        }
        return ChatMessages(organized, chatMessages.toImmutableList())
    }

    /**
     * Fetches the users among [slugs] that [key]'s team does not know yet and stores them. With
     * [handleNonExistingId], the slugs the server does not know are logged.
     */
    suspend fun getUsers(slugs: List<String>, key: MessageStoreKey, handleNonExistingId: Boolean) {
        val store = userRepository.userDataSource
        val missing = slugs.distinct().filter { store.userStore[TeamStoreKey(key.team, it)] == null }
        if (missing.isEmpty()) return
        val api = userRepository.getTeamApi(key.team) ?: return
        val res = runInDispatcher { api.ensureUsers(EnsureUserRequest(missing)) }
        if (res is Outcome.OutcomeSuccess) {
            res.data.forEach { store.putUser(key.team, it) }
            if (handleNonExistingId) {
                val unknown = missing - res.data.map { it.slug }.toSet()
                if (unknown.isNotEmpty()) Timber.w("Unknown users in ${key.slug}: $unknown")
            }
        }
    }

    /** The message's live state under the name app.ui.chat2.UserListSuspendLambda calls. */
    fun observeMessage(key: MessageStoreKey, messageId: String): Flow<Message?> = getMessageState(key, messageId)
}
