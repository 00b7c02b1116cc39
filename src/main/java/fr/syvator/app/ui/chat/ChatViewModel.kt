package fr.syvator.app.ui.chat

import access.canAccessChan
import android.net.Uri
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.AppUiState
import app.chat.AudioRecordStateCache
import app.chat.ChatSendLambda
import app.chat.MicRecordingStarter
import app.chat.SendVoteCoroutine
import app.chat.MessageActionType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datasource2.TeamSessionStore
import extensions.isTrue
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AccountTeamStatus
import fr.syvator.app.domain.entities.AudioRecordDataUpdate
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.IAggregatedUser
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.IMessages
import fr.syvator.app.domain.entities.IUser
import fr.syvator.app.domain.entities.MessageRequest
import fr.syvator.app.domain.entities.Messages
import fr.syvator.app.domain.entities.SendMessageRequest
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest
import fr.syvator.app.domain.entities.buildExtraData
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.domain.entities.emptyChatMessages
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.patient.PatientObsModule
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.share.ResolvedShareData
import app.storage.AppResources
import helpers.AudioRecorder
import app.storage.ChatStateHolder
import app.storage.DataStoreHelper
import app.storage.FileCacheManager
import helpers.FileCreationException
import app.store.toTeamStoreKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.transformLatest
import app.chat.DismissNotSendDialogFlow
import app.chat.ChatViewModelSendCoroutine
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import kotlinx.coroutines.launch
import app.repository.Mention
import app.chat.SetChatStyleCoroutine
import app.repository.ChatRepository
import results.AppError
import results.Outcome
import app.repository.AccountRepository
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.ShareRepository
import app.repository.PatientRepository
import app.repository.PositionedFileNotFoundException
import app.repository.TrackRepository
import app.repository.UserRepository
import app.repository.VideoConferenceRepository
import app.navigation2.Destination
import app.navigation2.Router
import app.navigation2.UiEvent
import app.text.StringResource
import timber.log.Timber
import util.formatSnoozeDetail

/**
 * Chat view model that handles loading and sending chat messages
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel(assistedFactory = ChatViewModel.ViewModelFactory::class)
class ChatViewModel @AssistedInject constructor(
  @Assisted savedStateHandle: SavedStateHandle,
  @Assisted val storeKey: MessageStoreKey,
  @Assisted private val shareData: ResolvedShareData?,
  appUiState: AppUiState,
  private val accountRepository: AccountRepository,
  val audioRecorder: AudioRecorder,
  val fileManager: FileCacheManager,
  chanRepository: ChanRepository,
  private val dataStoreHelper: DataStoreHelper,
  messageRepository: MessageRepository,
  val patientRepository: PatientRepository,
  private val resourceHelper: AppResources,
  router: Router,
  val draftStore: ChatStateHolder,
  internal val sessionDataSource: TeamSessionStore,
  private val shareRepository: ShareRepository,
  internal val trackRepository: TrackRepository,
  userRepository: UserRepository,
  private val videoConferencingRepository: VideoConferenceRepository
) : BaseChatViewModel(router, appUiState, chanRepository, messageRepository, userRepository) {

  @AssistedFactory
  fun interface ViewModelFactory {
    fun create(
      savedStateHandle: SavedStateHandle,
      storeKey: MessageStoreKey,
      shareData: ResolvedShareData?
    ): ChatViewModel
  }

  /**
   * isPartner is true only for VisioNotice and SupportPandaLabNotice; only the conference in
   * progress takes a press (to join it), so only it [isClickable].
   */
  sealed class InputNotice(val isPartner: Boolean = false) {
    val isClickable: Boolean get() = this == VisioNotice

    data class UserSnoozedNotice(
      val detail: StringResource,
      val message: String?
    ) : InputNotice(false)

    data class ChanUserSnoozedNotice(
      val lightUsers: List<IAggregatedLightUser>
    ) : InputNotice(false)

    data object VisioNotice : InputNotice(true)
    data object AdminToPartnerNotice : InputNotice(false)
    data object SupportPandaLabNotice : InputNotice(true)
  }

  data class FileToUpload(
    val uri: Uri,
    val mimeType: String?,
    val filename: String?,
    val isMedicalImages: Boolean
  )

  sealed class InputBarState() {
    data class Chan(val msg: StringResource) : InputBarState()
    data class User(val msg: StringResource) : InputBarState()
    data object None : InputBarState()
  }

  private var initialLoadDone = false
  private var targetJob: Job? = null
  private var userSlugsJob: Job? = null
  private var user: FullUser? = null
  private var currentUser: FullUser? = null
  internal var currentChan: FullChan? = null
  var canLoadMoreChat = false

  // The text field starts with the draft saved for this chat
  val _uiState = MutableStateFlow(
    (draftStore.drafts[storeKey] ?: "").let { draft ->
      ChatState(
        textFieldState = TextFieldState(draft, TextRange(draft.length)),
        messageToReply = null,
        target = null,
        archivedState = InputBarState.None,
        isAdmin = false,
        filesToUpload = persistentListOf(),
        extraToUpload = persistentListOf(),
        inputNotice = null,
        canSendMessage = true
      )
    }
  )
  val uiState: StateFlow<ChatState> = _uiState

  /** The input bar's text state (what collectInputText saves as the draft). */
  internal val inputText: TextFieldState
    get() = _uiState.value.textFieldState

  /** The chat's snackbar event (a message the server refused), shown by the chat screen until consumed. */
  val events = MutableStateFlow<PlSnackbarEvent?>(null)

  /** The snackbar has shown [event]: it is consumed, unless a newer one has come in meanwhile. */
  fun consumeSnackbarEvent(event: PlSnackbarEvent) {
    events.compareAndSet(event, null)
  }

  /**
   * The chat's read mark as it was when the chat opened (null when the chat was never read, and once
   * the last message read before it has been seen): the list offers to go back to that message.
   * Read before [messages], whose loads move the mark.
   */
  val unreadMarker = MutableStateFlow(
    (if (storeKey.type == ChatType.CHAN) trackRepository.dataSource.chanTracks else trackRepository.dataSource.userTracks)[storeKey.toTeamStoreKey()]?._lastRead
  )

  val messages: StateFlow<ChatMessages?> = messageRepository.dataSource.store.observe(storeKey)
    .flatMapLatest { messages -> messageRepository.withAuthors(storeKey, messages) }
    .onEach { messages -> messageRepository.markAsRead(storeKey, messages) }
    .flatMapLatest { messages ->
      val isModerator = (_uiState.value.isAdmin)
      // The moderator flag is read when the messages emit, so a later change to isAdmin only takes
      // effect on the next emission from the store.
      flowOf(messageRepository.toChatMessages(storeKey, messages, isModerator))
    }
    .onEach { chatMessages ->
      // Reload when the local messages are gone, unless the chan is no longer accessible
      if (chatMessages == null) {
        val user = currentUser
        val chan = currentChan
        val key = storeKey
        // For a chan chat whose user and chan are both known, reload only when canAccessChan
        // returns exactly true, so a null result counts as no access. A user chat, or a chan whose
        // user or chan is not yet set, always reloads.
        if (if (key.type == ChatType.CHAN && user != null && chan != null) canAccessChan(user, chan) == true else true) {
          loadMessages(key)
        }
      }
    }
    .stateIn(viewModelScope, SharingStarted.Eagerly, emptyChatMessages())

  private val _sharedEvents = MutableSharedFlow<Unit>()
  val sharedEvents = _sharedEvents.asSharedFlow()

  /**
   * Read on first access and kept for the view model's lifetime.
   */
  val currentTeamConfig by lazy { sessionDataSource.getConfig(teamSlug = storeKey.team) }

  private val messageToWatchState = MutableStateFlow<String?>(null)

  private val _conferenceFlow = MutableStateFlow<VideoConference?>(null)
  val conferenceFlow: StateFlow<VideoConference?> = _conferenceFlow

  /** The chan's members that are snoozed now, as [WatchAbsentMembers] last found them. */
  private val absentMembers = MutableStateFlow<List<IAggregatedLightUser>>(emptyList())

  // Emits whenever the input notice may have changed
  val noticeTriggers: Flow<Unit> = when (storeKey.type) {
    // chanFlow values are ignored. Any chan change or conference change triggers a rebuild of the
    // notice.
    ChatType.CHAN -> combine(chanRepository.observeChan(storeKey.toTeamStoreKey()), _conferenceFlow) { _, _ -> }
    ChatType.USER -> _conferenceFlow.map { }
    // Synthesis and staff chats have no chan to watch; only a conference change counts.
    else -> _conferenceFlow.map { }
  }

  var selectedMembers: Set<MessageActionType> = emptySet()

  /**
   * The team's open observation session (its module), as it changes.
   */
  val observationSession = patientRepository.dataSource.observations.observeSession(storeKey.team)

  /** Playback state of each audio message of the chat, by message id (read by the message rows). */
  val audioRecords = AudioRecordStateCache()

  /**
   * loadMessages runs before the collectors start. The properties these calls use are all declared
   * above, so they are already initialized.
   */
  init {
    loadMessages(storeKey)
    viewModelScope.launch {
      launch {
        noticeTriggers.collect {
          // A chan chat's snoozed members are those WatchAbsentMembers last found, so a chan chat
          // gets Visio, their notice or none from this collector.
          _uiState.update { it.copy(inputNotice = buildInputNotice()) }
        }
      }
      if (storeKey.type == ChatType.CHAN) launch {
        // The watch of the chan's snoozed members (WatchAbsentMembers), over the
        // chan's members other than the user, again whenever they change.
        chanRepository.observeChan(storeKey.toTeamStoreKey())
          .map { chan -> sessionDataSource.getUserSlug(storeKey.team).let { me -> chan?.members.orEmpty().filter { it != me } } }
          .distinctUntilChanged()
          .collectLatest { members -> WatchAbsentMembers(this@ChatViewModel, members).run() }
      }
      launch {
        videoConferencingRepository.ongoingConference(storeKey).collect { _conferenceFlow.value = it }
      }
      launch {
        // sharedEvents has no replay. An event that arrives while nothing collects is dropped.
        audioRecorder.events.collect { _sharedEvents.emit(Unit) }
      }
      launch {
        // Each send error becomes the chat's snackbar event (ChatViewModelSendCoroutine).
        messageRepository.sendErrors.collect { error ->
          createSnackbarEvent(error.errorMessage())?.let { ChatViewModelSendCoroutine(this@ChatViewModel, it)() }
        }
      }
      launch {
        messageRepository.newMessages(storeKey).collect { messageToWatchState.value = it.internalId }
      }
      // A message picked elsewhere (search) while this chat is open.
      launch { collectTeamSubscription() }
    }
  }

  val chatInputStyle = accountRepository.accountState.flatMapLatest { accountId ->
    val defaultStyle = AccountConfigurationEntry.ChatInputStyle.getDefaultInstance()
      .toBuilder()
      .setColor("BLACK")
      .build()
    // Without an account, the input uses the default style with color "BLACK".
    if (accountId == null) {
      flowOf(defaultStyle)
    } else {
      dataStoreHelper.accountConfigurations.map { configurations ->
        configurations[accountId.slug]?.styleMap?.get(storeKey.teamSlug) ?: defaultStyle
      }
    }
  }

  /**
   * Who can be mentioned in the input: the chan's members and moderators ([MentionsFlatMap]); none
   * outside a chan.
   */
  val mentions: Flow<ImmutableList<Mention>> =
    (if (storeKey.type == ChatType.CHAN) chanRepository.observeChan(storeKey.toTeamStoreKey()) else flowOf(null))
      .flatMapLatest { chan -> flow { MentionsFlatMap(this@ChatViewModel).invoke(this, chan) } }
      .map { users -> users.map { Mention(it.nickname, it.label, it.avatarUrl) }.toImmutableList() }

  /** The device's store of the chat's input styles ([SetChatStyleCoroutine]). */
  val chatRepository get() = ChatRepository(dataStoreHelper)

  /** The account this chat is read under, as it is now. */
  val session get() = ChatSession(accountRepository.accountState.value?.slug)

  /**
   * Keeps [style] as the input style of this team for the signed-in account, where [chatInputStyle]
   * reads it ([SetChatStyleCoroutine]).
   */
  fun setChatStyle(style: AccountConfigurationEntry.ChatInputStyle) {
    viewModelScope.launch { SetChatStyleCoroutine(this@ChatViewModel, storeKey.teamSlug, style)(this) }
  }

  /** True while the chat screen is shown (resumed). */
  val isVisible = MutableStateFlow(false)

  /** Starts recording a voice message. */
  fun startRecording() = MicRecordingStarter(this)()

  /** Reacts to [message] with [reaction]; the server adds it, or removes the user's same one. */
  fun toggleReaction(key: MessageStoreKey, message: ChatMessage, reaction: String) =
    react(key.team, message.id, reaction)

  /** Sends a text message that failed again, under its own id. */
  fun resendMessage(key: MessageStoreKey, message: ChatMessage) {
    val stored = messageRepository.findMessage(key, message.id) ?: return
    // An attachment cannot be sent again from the stored message: its file is not kept.
    if (stored.attachment != null) return
    val request = SendMessageRequest.Message(
      message = stored._message,
      extra = stored.extra,
      mentions = stored.mentions.orEmpty(),
      reply = stored.reply,
    )
    messageRepository.retryMessage(key, request, stored)
  }

  /** Opens the chat's running conference, with the chan for a chan chat; nothing while none runs. */
  fun joinVideoConference() {
    val conference = conferenceFlow.value ?: return
    router.handleAction(UiEvent.Visio(storeKey.team, conference.slug, storeKey.slug.takeIf { storeKey.type == ChatType.CHAN }))
  }

  /** Sends what the input holds (recorded audio, files, extras, then the text in [style]). */
  fun sendMessage(style: AccountConfigurationEntry.ChatInputStyle) = ChatSendLambda(this)(style)

  /** A vote from the chat for option [index] of [message]'s poll; the new results come back as the message's update. */
  fun vote(message: ChatMessage, index: Int) {
    viewModelScope.launch { SendVoteCoroutine(this@ChatViewModel, message.id, storeKey.team, index) }
  }

  fun loadMessages(key: MessageStoreKey) {
    val targetMessage = messageRepository
      .targetMessageStore
      .observe(key.team)
      .value

    if (targetMessage != null) {
      // Load around pre-selected message
      setTarget(targetMessage, true)
    } else {
      // Load last messages
      val request = MessageRequest(key.team, key.type, key.slug)
      val requestKey = MessageStoreKey(request.team, request.type, request.slug)
      val messages = messageRepository.dataSource.find(requestKey) ?: Messages()
      // The network load is skipped when the stored list for this key is already initialized or
      // loading: a second first page, fetched before a later update-message, would undo it.
      if (!messages.init && !messages.loading) {
        messageRepository.loadMessages(request, false)
      }
    }
    // Share data is applied once per view model, on the first load. Later calls for other keys do
    // not add the shared content again.
    if (!initialLoadDone) {
      initialLoadDone = true
      applyShareData()
    }
  }

  override fun switchChat(teamId: TeamStoreKey, currentUser: FullUser, user: FullUser) {
    this.currentUser = currentUser
    this.user = user

    // User Chat
    val archivedState = when {
      // Archived and inactive users share a label. A cancelled invitation has its own label.
      listOf(
        AccountTeamStatus.ARCHIVED,
        AccountTeamStatus.INACTIVE
      ).contains(user.status) -> InputBarState.User(StringResource(R.string.chat_user_archived_input_bar_label))

      AccountTeamStatus.CANCELED == user.status -> InputBarState.User(StringResource(R.string.chat_user_canceled_invitation_input_bar_label))
      else -> InputBarState.None
    }
    // buildInputNotice runs after user and currentUser are set, so it sees the new user.
    _uiState.update {
      it.copy(
        archivedState = archivedState,
        inputNotice = buildInputNotice()
      )
    }
    // The UI state is updated before the access check. Without access, the chat is closed and
    // navigation goes to the loader for a user chat on the same slug.
    val canAccessUser = canAccessUser(currentUser, user)
    if (!canAccessUser) {
      this.cancelChatJob()
      val destination = MessageStoreKey(
        teamId.team,
        ChatType.USER,
        teamId.slug
      )
      tryEmitEffect(
        ReactionHistoryEffect.NavigateToLoader(
          destination
        )
      )
      return
    }
  }

  override fun resolveChatDestination(
    teamId: TeamStoreKey,
    currentUser: FullUser,
    chan: FullChan,
    tagRequest: ExchangeChatResult?
  ) {
    this.currentUser = currentUser
    this.currentChan = chan
    val archivedState = if (chan.isArchived == true) {
      InputBarState.Chan(StringResource(R.string.chat_chan_archived_input_bar_label))
    } else InputBarState.None
    _uiState.update {
      it.copy(
        archivedState = archivedState,
        isAdmin = chan.isModerator,
        canSendMessage = if (chan.onlyModeratorsCanSendMessages.isTrue()) chan.isModerator else true
      )
    }

    val slugs = chan.userSlugs
    // Only the latest chan's user slugs are fetched. An earlier fetch still running is cancelled.
    userSlugsJob?.cancel()
    userSlugsJob = viewModelScope.launch {
      collectUserSlugs(slugs)
    }

    // The base class runs after this chan's local state and UI flags are set.
    super.resolveChatDestination(teamId, currentUser, chan, tagRequest)
  }

  private suspend fun collectUserSlugs(slugs: List<String>) {
    messageRepository.getUsers(slugs, storeKey, handleNonExistingId = false)
  }

  override fun onCleared() {
    targetJob?.cancel()
    userSlugsJob?.cancel()

    // Only audio files left in the upload list are deleted. Other picked files are left in place.
    _uiState.value.filesToUpload.forEach {
      if (FileCacheManager.isAudio(it.uri)) {
        fileManager.deleteFile(false, uri = it.uri)
      }
    }
  }

  fun startVideoConference() {
    val chan = currentChan
    val user: IAggregatedUser? = this.user
    val currentUser = currentUser
    val destination = storeKey

    // Only one conference is created at a time
    if (isReady || currentUser == null) {
      return
    }
    val slug = currentUser.slug ?: return
    // Without a chan name, or without both user labels, there is no title and no conference is
    // created.
    val title: String? = when (destination.type) {
      ChatType.CHAN -> chan?.name?.let {
        StringResource(R.string.video_conferencing_create_from_chan_chat_with_name, persistentListOf(it))
      }

      ChatType.USER -> {
        val label = user?.label
        val currentUserLabel = currentUser.label
        if (label != null && currentUserLabel != null) {
          StringResource(
            R.string.video_conferencing_create_from_user_chat_with_names,
            persistentListOf(label, currentUserLabel)
          )
        } else {
          null
        }
      }
      // Synthesis and staff chats get no conference title, so none is created.
      else -> null
    }?.resolve(resourceHelper.context)
    if (title == null) {
      return
    }
    isReady = true
    val request = VideoConferenceCreationRequest(
      invitations = when (destination.type) {
        ChatType.USER -> listOf(
          VideoConference.Invitation.User(null, destination.slug)
        )

        ChatType.CHAN -> listOf(
          VideoConference.Invitation.Chan(null, destination.slug)
        )
        // Not reached: other chat types returned above for want of a title.
        else -> emptyList()
      },
      title = title,
      user = slug
    )
    viewModelScope.launch {
      videoConferencingRepository.createFromChat(
        team = destination,
        request = request,
        viewModel = this@ChatViewModel,
        chan = chan
      )
    }
  }

  fun applyShareData() {
    when (val data = shareData) {
      null -> Unit

      ResolvedShareData.Failure ->
        Timber.Forest.w("ResolvedShareData.Failure")

      is ResolvedShareData.Primitive ->
        _uiState.value.textFieldState.setTextAndPlaceCursorAtEnd(data.text.toString())

      is ResolvedShareData.ExternalUri -> {
        addSharedFile(data.uri, data.mimeType)
      }

      is ResolvedShareData.Medias ->
        _uiState.update {
          val filesToUpload = data.medias.map {
            FileToUpload(
              it.uri,
              it.mimeType,
              fileManager.getFileName(it.uri)?.name,
              false
            )
          }
          it.copy(filesToUpload = filesToUpload.toImmutableList())
        }

      is ResolvedShareData.ExtraData ->
        _uiState.update {
          val extraData = it.extraToUpload.plus(
            data.extra.buildExtraData()
          )
          it.copy(extraToUpload = extraData.toImmutableList())
        }
    }
  }

  fun addSharedFile(uri: Uri, mimeType: String?) {
    val currentFiles = _uiState.value.filesToUpload
    // A URI already in the upload list is ignored, so sharing the same file twice adds it once.
    val existingFile = currentFiles.firstOrNull { it.uri == uri }
    if (existingFile == null) {
      val info = fileManager.getFileName(uri)
      // Name and MIME type from the file cache take precedence. The share resolver is only the
      // fallback.
      val fileMimeType = info?.mimeType ?: shareRepository.resolveMimeType(uri, mimeType)
      val fileName = info?.name ?: shareRepository.getFileName(uri)

      // Zip archives get their own handling when the team has the medical images service
      val isZipFile = ("application/zip" == fileMimeType || fileName?.endsWith(".zip") == true)
      val config = sessionDataSource.getConfig(teamSlug = storeKey.team)
      val hasMedicalImages = config?.services?.contains("medical-images") ?: false
      if (isZipFile && hasMedicalImages) {
        // Extraction runs asynchronously, so the entries show up in the list after this call
        // returns.
        viewModelScope.launch {
          loadZipContent(uri, fileMimeType, fileName)
        }
      } else {
        _uiState.update {
          val filesToUpload = it.filesToUpload + FileToUpload(
            uri, fileMimeType, fileName, false
          )
          it.copy(filesToUpload = filesToUpload.toImmutableList())
        }
      }
    }
  }

  fun sendAttachment(
    key: MessageStoreKey,
    uri: Uri,
    replyingTo: ChatMessage?,
    isMedicalImages: Boolean
  ): Outcome<Unit> {
    val reply = replyingTo?.toReply()
    // runCatching catches every exception. Only PositionedFileNotFoundException becomes an
    // Outcome.OutcomeError; any other exception is thrown again.
    val result = runCatching {
      messageRepository.cdnService.buildUploadRequest(uri, key.team)
    }
    val error = result.exceptionOrNull()
    if (error == null) {
      val fileRequest = result.getOrNull()
      if (fileRequest != null) {
        val messageRequest = SendMessageRequest.Attachment(
          uploadFileRequest = fileRequest,
          isMedicalImages = isMedicalImages,
          reply = reply,
        )
        messageRepository.sendMessageAsync(key, messageRequest)
      }
      // Success means the send was started asynchronously, not that it finished. A null upload
      // request also returns Success, with nothing sent.
      return Outcome.OutcomeSuccess(Unit)
    }
    if (error !is PositionedFileNotFoundException) {
      throw error
    }
    return Outcome.OutcomeError(AppError.UnknownError(error))
  }

  fun addUriFile(uri: Uri) {
    // The filename is left null here, unlike addFileFromUri.
    val mimeType: String? = shareRepository.resolveMimeType(uri, mimeType = null)

    _uiState.update {
      val lastFiles = it.filesToUpload + FileToUpload(uri, mimeType, filename = null, false)
      it.copy(filesToUpload = lastFiles.toImmutableList())
    }
  }

  private suspend fun loadZipContent(uri: Uri, mimeType: String?, fileName: String?) {
    try {
      val fileUris = fileManager
        .getOrCreateCacheFile(uri)
        .extractTo(fileManager)
      _uiState.update {
        // Each entry keeps the archive's MIME type and is named after the archive plus its index,
        // e.g. "scan.zip" gives "scan.zip0", "scan.zip1". A null result adds nothing.
        val files = fileUris?.mapIndexed { index, fileUri ->
          FileToUpload(fileUri, mimeType, fileName + index.toString(), false)
        } ?: emptyList()
        it.copy(filesToUpload = (it.filesToUpload + files).toImmutableList())
      }
    } catch (e: FileCreationException) {
      // Cannot extract the archive
      _uiState.update {
        it.copy(filesToUpload = (it.filesToUpload + FileToUpload(uri, mimeType, fileName, false)).toImmutableList())
      }
    }
  }

  fun addFileFromUri(uri: Uri) {
    val mimeType = shareRepository.resolveMimeType(uri, mimeType = null)
    val fileInfo = fileManager.getFileName(uri)
    val filename = fileInfo?.name ?: shareRepository.getFileName(uri)
    _uiState.update {
      val files = it.filesToUpload + FileToUpload(uri, mimeType, filename, false)
      it.copy(filesToUpload = files.toImmutableList())
    }
  }

  fun addFile(file: FileToUpload, isMedicalImages: Boolean) {
    _uiState.update {
      // The isMedicalImages argument overrides the value carried by the file.
      val files = it.filesToUpload + file.copy(isMedicalImages = isMedicalImages)
      it.copy(filesToUpload = files.toImmutableList())
    }
  }

  fun setReply(chatMessage: ChatMessage?) {
    _uiState.update {
      it.copy(messageToReply = chatMessage)
    }
  }

  fun setTarget(target: TargetMessage, isLocal: Boolean) {
    targetJob?.cancel()
    val chan = currentChan
    // For a chan without history, targets dated before the user joined are ignored.
    if (chan != null && !chan.history.isTrue() && target.date.isBefore(chan.joinedAt)) {
      // navigating to not seen messages from archive, do not set the target
      return
    }
    val messageId = target.id
    val key = storeKey
    val currentList = messageRepository.dataSource.find(key)
    // A target that is already in the loaded list is only highlighted. Otherwise messages around
    // its date are requested.
    val isMessageLoaded = currentList?.messages?.let { messages ->
      messages.any { it.id == messageId }
    } == true
    if (!isMessageLoaded) {
      // Load messages around the target
      val request =
        MessageRequest(key.team, key.type, key.slug, IMessages.Direction.AROUND, target.date)
      messageRepository.loadMessages(request, true)
      _uiState.update {
        it.copy(target = target)
      }
      if (isLocal && !initialLoadDone) {
        initialLoadDone = true
        applyShareData()
      }
    } else {
      _uiState.update {
        it.copy(target = target)
      }
    }
    // The stored target is used once. Later loads for this team fetch the last messages instead of
    // loading around it again.
    messageRepository.targetMessageStore.remove(key.team)

    // clear the target after a delay
    targetJob = viewModelScope.launch {
      // The target stays highlighted for 5000 ms (5 s). Cancelling targetJob first keeps an older
      // timer from clearing a newer target.
      delay(5000)
      _uiState.update {
        it.copy(target = null)
      }
    }
  }

  fun sendPatientModule(info: PatientObsModule?) {
    val team = storeKey.team
    patientRepository.dataSource.setObservationSession(team, info?.let { ObservationSession(module = it) })
  }

  override fun openChat(key: MessageStoreKey) {
    // The key argument is ignored, so this always opens the chat this view model was created for.
    super.openChat(this.storeKey)
  }

  /**
   * True once the message last sent (the one watched) has just reached the server
   * ([DismissNotSendDialogFlow]); the "message not sent" dialog is then closed.
   */
  fun watchMessageSent(): Flow<Boolean> =
    messageToWatchState.transformLatest(DismissNotSendDialogFlow(storeKey, messageRepository))

  /**
   * Follows the state of the message currently watched
   */
  fun watchMessageState() = messageToWatchState.flatMapLatest { messageId ->
    messageId?.let { messageRepository.getMessageState(storeKey, it) } ?: flowOf(null)
  }

  override fun findMessage(
    key: MessageStoreKey,
    id: String
  ): ChatMessage? = messages.value?.messages?.firstOrNull { it.id == id }

  fun mentionUser(
    mention: String
  ) {
    // The mentions "all" and "tous" name no single user, so they open no direct chat.
    if (mention != "all" && mention != "tous") {
      router.navigateTo(
        Destination.Chat(
          storeKey.team,
          ChatType.USER,
          mention,
          null
        )
      )
    }
  }

  fun updateAudioRecord(
    cdnUrl: String?,
    update: AudioRecordDataUpdate
  ) {
    // The first message whose attachment URL matches is updated. Null fields in the update keep
    // the previous values.
    messages.value?.messages?.firstOrNull { message ->
      message.attachment?.cdnUrl == cdnUrl
    }?.let { message ->
      // Playback state is created on first update for each message id.
      val flow = audioRecords.stateFor(message.id)
      flow.update { record ->
        record.copy(
          isPlaying = update.isPlaying ?: record.isPlaying,
          isPaused = update.isPaused ?: record.isPaused,
          loading = update.loading ?: record.loading,
          buffering = update.buffering ?: record.buffering,
          durationMillis = update.durationMillis ?: record.durationMillis,
          currentPositionMillis = update.currentPositionMillis ?: record.currentPositionMillis,
        )
      }
    }
  }

  /**
   * Returns 0 when no loaded message has this attachment URL.
   */
  fun getAudioPositionMillis(url: String?): Long {
    return messages.value?.messages?.firstOrNull { message ->
      message.attachment?.cdnUrl == url
    }?.let { message ->
      audioRecords.stateFor(message.id).value.currentPositionMillis
    } ?: 0L
  }

  /**
   * The input notice for a chan whose snoozed members are [users] ([WatchAbsentMembers]): kept
   * for the notice's later rebuilds (a conference starting or ending, a chan change).
   */
  fun resolveInputState(users: List<IAggregatedLightUser>): InputNotice? {
    absentMembers.value = users
    return buildInputNotice(users)
  }

  private fun buildInputNotice(
    lightUsers: List<IAggregatedLightUser>? = absentMembers.value,
    conference: VideoConference? = _conferenceFlow.value
  ): InputNotice? = when (storeKey.type) {
    // An ongoing conference takes priority over every other notice.
    ChatType.CHAN -> when {
      conference != null -> InputNotice.VisioNotice
      !lightUsers.isNullOrEmpty() -> InputNotice.ChanUserSnoozedNotice(lightUsers)
      else -> null
    }

    ChatType.USER -> {
      val currentUser: IUser? = currentUser
      val user = user
      if (currentUser == null || user == null) {
        null
      } else {
        val snoozeDetail = user.userAvailability.snoozeDetail
        // Admins writing to someone without the member right
        val isAdminToPartner = currentUser.isAdmin && user.rights?.contains("member") != true
        when {
          conference != null -> InputNotice.VisioNotice
          // A snoozed user gets a notice only when the snooze detail is not blank.
          user.userAvailability.isCurrentlySnoozed && snoozeDetail.isNotBlank() ->
            InputNotice.UserSnoozedNotice(
              detail = formatSnoozeDetail(snoozeDetail),
              message = user.notification?.snoozeMessage
            )

          isAdminToPartner -> InputNotice.AdminToPartnerNotice
          else -> null
        }
      }
    }
    // Synthesis and staff chats show no input notice.
    else -> null
  }

  private val _zipTypeEvents = Channel<FileToUpload>()

  /** A zip picked in a team that has the medical images service: the screen asks what kind it is. */
  val zipTypeEvents = _zipTypeEvents.receiveAsFlow()

  /**
   * The file that the input's picker gave (none when the user backed out). A zip, in a team that has
   * the medical images service, goes to [zipTypeEvents] to be sent as medical images or as a file
   * ([addFile]); any other file joins the files to send.
   */
  fun onPermissionResult(uri: Uri?) {
    if (uri == null) return
    val info = fileManager.getFileName(uri)
    val mimeType = info?.mimeType ?: shareRepository.resolveMimeType(uri, mimeType = null)
    val fileName = info?.name ?: shareRepository.getFileName(uri)
    val isZipFile = "application/zip" == mimeType || fileName?.endsWith(".zip") == true
    val hasMedicalImages = sessionDataSource.getConfig(teamSlug = storeKey.team)?.services?.contains("medical-images") ?: false
    if (isZipFile && hasMedicalImages) {
      viewModelScope.launch { _zipTypeEvents.send(FileToUpload(uri, mimeType, fileName, false)) }
    } else {
      addFileFromUri(uri)
    }
  }

  /** The picker's media (a picked or recorded video or image) joins the files to send, as [addFileFromUri] (VideoSavedReference's call). */
  fun onVideoSaved(uri: Uri) = addFileFromUri(uri)

  /** The audio player's name for [updateAudioRecord] (AudioPlayerCallback's call). */
  fun onAudioRecordUpdate(cdnUrl: String?, update: AudioRecordDataUpdate) = updateAudioRecord(cdnUrl, update)
  /**
   * The files waiting to be sent (emitFilePicked): each emitted file joins the state's
   * filesToUpload, after those already there.
   */
  internal val pendingSends = kotlinx.coroutines.flow.FlowCollector<FileToUpload> { file ->
    _uiState.update { it.copy(filesToUpload = (it.filesToUpload + file).toImmutableList()) }
  }
}
