/*
 * Drives a video-conference details screen. It watches the stored conference for one team and id,
 * joins it with the invited chans and users, and publishes toolbar, details, side-effect and
 * navigation flows. Construction fails without "team" and "id" in the saved state. The init block
 * then loads the conference if the store lacks it and collects the joined flow into the details
 * state. User actions reach dispatch, which marks the state busy and hands the work to action
 * objects; these take this view model and reach back through its internal state, side-effect and
 * snackbar members.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ToolbarConfig
import app.extensions.append
import app.extensions.toBoolean
import app.repository.ChanRepository
import app.repository.JsonMapper
import app.repository.UserRepository
import app.repository.VideoConferenceGetSuspendLambda
import app.repository.VideoConferenceRepository
import app.navigation2.Destination
import app.ui2.PlSnackbarEvent
import results.data
import results.error
import app.storage.MutableBufferedSharedFlow
import app.storage.SharedPreferencesHelper
import app.support.AddInvitationCoroutine
import app.text.StringResource
import app.ui2.StateMachine
import app.videoconference.toInvitations
import fr.syvator.app.R
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConference.Invitation
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import fr.syvator.app.domain.entities.VideoConferenceUpdateRequest
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.videoconferencing.share.ShareTarget
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.support.VideoConferencingDetailsFragmentArgs

class VideoConferencingDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val chanRepository: ChanRepository,
    private val userRepository: UserRepository,
    val videoConferencingRepository: VideoConferenceRepository
) : ViewModel(), StateMachine<ViewAction> {
    /**
     * A missing argument throws IllegalStateException during construction, so every navigation to
     * this screen must pass both "team" and "id".
     */
    private val teamName: String = savedStateHandle.get<String>("team")
        ?: throw IllegalStateException("team parameter not found")
    private val id: String = savedStateHandle.get<String>("id")
        ?: throw IllegalStateException("id parameter not found")
    /**
     * The default toolbar, shown before any conference arrives and for any conference that is not
     * a teleconsultation.
     */
    private val initialState = ToolbarConfig(
        title = StringResource(R.string.video_conferencing_fragment_home_label)
    )
    private val stateHolder = MutableStateFlow<ToolbarConfig?>(initialState)
    val state = stateHolder.asStateFlow()
    /**
     * Keys the conference in the repository's store and in every load and action started here.
     */
    internal val storeKey = TeamStoreKey(teamName, id)

    /** The screen's arguments (team, conference id), as the share sheet's answer reads them (ShareResultListener). */
    val args: VideoConferencingDetailsFragmentArgs get() = VideoConferencingDetailsFragmentArgs(teamName, id)
    /**
     * A cold flow: nothing is observed until init collects it. Each store emission first updates
     * the toolbar and may pop the screen, then becomes a Triple of conference, chans and users.
     */
    private val conferenceFlow = videoConferencingRepository.dataSource.conferences.observe(storeKey)
        .onEach {
            // A null conference and a teleconsult flag of false both fall back to initialState.
            stateHolder.value = if (it?.teleconsult == true) {
                ToolbarConfig(title = StringResource(R.string.teleconsultations))
            } else {
                initialState
            }
            // The emit goes to eventChannel, which is declared further down. This lambda runs only
            // once init starts collecting, and init comes after that declaration, so moving init
            // above eventChannel would break it.
            if (it?.isArchived.toBoolean()) {
                eventChannel.emit(SideEffect.PopBackStack)
            }
        }
        .flatMapLatest {
            // A null conference maps to null, and filterNotNull then drops it, so the details keep
            // their last values. flatMapLatest cancels the lookups for an older conference as soon
            // as a newer one arrives.
            if (it == null) {
                flowOf(null)
            } else {
                val chanIds = it.invitations.filterIsInstance<VideoConference.Invitation.Chan>().map { it.chan }
                // The conference's own user is added to the invited users so that the host's
                // aggregated user can be found in the same list.
                val userIds = it.invitations.filterIsInstance<VideoConference.Invitation.User>().map { it.user } + it.user
                // The user lookup restarts whenever the current user's slug changes.
                val userFlow = userRepository.currentUserSlug(teamName).flatMapLatest { filter ->
                    userRepository.getAggregatedLightUsersFlow(storeKey.team, userIds.append(filter))
                }
                val chanFlow = chanRepository.observeChans(storeKey.team, chanIds)
                // combine pairs the latest chan and user values. Nothing is emitted until both have
                // produced a value, then a newer value from either side is emitted at once.
                combine(chanFlow, userFlow) { chans, users -> Triple(it, chans, users) }
            }
        }
        .filterNotNull()
    private val detailsStateHolder = MutableStateFlow(ViewState())
    val detailsState = detailsStateHolder.asStateFlow()
    private val eventChannel = MutableBufferedSharedFlow<SideEffect>()
    val eventFlow = eventChannel.sharedFlow
    private val navigationStateHolder = MutableStateFlow<Destination?>(null)
    val navigationState = navigationStateHolder.asStateFlow()

    init {
        // When the store already holds the conference, no request is made and the collector fills
        // the details from the stored value.
        if (videoConferencingRepository.dataSource.conferences[storeKey] == null) {
            loadDetails()
        }
        viewModelScope.launch {
            launch {
                // Destructures the Triple built in conferenceFlow. collectLatest drops the
                // handling of an older emission if a newer one arrives.
                conferenceFlow.collectLatest { (conference, chans, users) ->
                    val viewConference = VideoConferenceFormatted(conference)
                    // The host; stays null when the users list has no entry with the conference's
                    // user slug.
                    val aggregatedUser = users.firstOrNull { it.slug == conference.user }
                    val invitations = toInvitations(conference.status == VideoConferencingStatus.Scheduled, conference.invitations, chans, users)
                    // Reads the current slug at the moment of the emission. A later slug change
                    // reaches this code only through the restarted user lookup in conferenceFlow.
                    val filter = userRepository.currentUserSlug(teamName).value
                    // A title is set only when the current user's slug is among the users. It is
                    // the last name in upper case, then the first name: "doe" and "Ann" give "DOE
                    // Ann".
                    val title = filter?.let { term ->
                        users.firstOrNull { userKey -> userKey.slug == term }?.let { userAggregated ->
                            "${userAggregated.lastname.uppercase()} ${userAggregated.firstname}"
                        }
                    }
                    // Every emission ends the initial loading and replaces the conference, host,
                    // invitations and running info. The host URL comes from the stored
                    // environment's production URL, not from the conference.
                    updateDetails {
                        copy(
                            initLoading = false,
                            conference = viewConference,
                            aggregatedUser = aggregatedUser,
                            invitations = invitations,
                            runningInfo = ViewState.RunningInfo(
                                host = sharedPreferencesHelper.getEnvironment().urlProduction(),
                                code = conference.code,
                                moderationToken = conference.token,
                                userName = title
                            )
                        )
                    }
                }
            }
        }
    }

    override fun dispatch(event: ViewAction) {
        when (event) {
            is ViewAction.Cancel -> {
                // The loading flag blocks a second cancel or edit until the launched action clears
                // it through mutableState.
                if (!detailsState.value.loading) {
                    updateDetails { copy(loading = true) }
                    viewModelScope.launch {
                        CancelConferenceAction(this@VideoConferencingDetailsViewModel)()
                    }
                }
            }

            is ViewAction.Edit -> {
                if (!detailsState.value.loading) {
                    updateDetails { copy(loading = true) }
                    viewModelScope.launch {
                        UpdateConferenceAction(this@VideoConferencingDetailsViewModel, request = event.request)()
                    }
                }
            }

            is ViewAction.HandleShareResult -> {
                // Each share-target kind becomes the matching Invitation and keeps the target's
                // moderator flag.
                val invitation = when (val result = event.result) {
                    is ShareTarget.ChanShare -> {
                        Invitation.Chan(moderation = result.isModerator, chan = result.chan)
                    }
                    is ShareTarget.ExternalUserShare -> {
                        Invitation.External(moderation = result.isModerator, name = result.name, email = result.email, phone = result.phone)
                    }
                    is ShareTarget.UserShare -> {
                        Invitation.User(moderation = result.isModerator, user = result.user)
                    }
                    is ShareTarget.PatientShare -> {
                        Invitation.Patient(moderation = result.isModerator, name = result.name, email = result.email, phone = result.phone)
                    }
                }
                // There is no loading guard here, so each share result starts its own add.
                viewModelScope.launch {
                    AddInvitationCoroutine(this@VideoConferencingDetailsViewModel, invitation)()
                }
            }

            // loadDetails ignores the call while an initial load is still running.
            ViewAction.RetryLoadDetails -> {
                loadDetails()
            }

            is ViewAction.RemoveInvitation -> {
                val invitation = event.invitation.invitation
                // An invitation already pending removal is ignored, so repeated taps on it send
                // one request.
                if (!detailsStateHolder.value.invitationsBeingRemoved.contains(invitation)) {
                    // The returned state already holds this invitation in invitationsBeingRemoved.
                    val invitationsBeingRemoved = updateDetails {
                        copy(invitationsBeingRemoved = invitationsBeingRemoved + invitation)
                    }
                    invitationsBeingRemoved.conference?.let {
                        // The request leaves out every pending removal, not only this one. With A
                        // pending and B tapped, B's request drops both A and B. No request is sent
                        // until a conference is loaded.
                        val request = VideoConferenceUpdateRequest(
                            date = it.date,
                            invitations = it.invitations.filter { element -> !invitationsBeingRemoved.invitationsBeingRemoved.contains(element) },
                            subject = it.subject,
                            title = it.title
                        )
                        viewModelScope.launch {
                            DeleteInvitationAction(this@VideoConferencingDetailsViewModel, request = request, invitation = invitation)()
                        }
                    }
                }
            }

            is ViewAction.RenewTeleconsult -> {
                // Unlike cancel and edit, this is not guarded by the loading flag.
                viewModelScope.launch {
                    RenewTeleconsultAction(this@VideoConferencingDetailsViewModel, slug = event.slug)()
                }
            }
        }
    }

    /**
     * A compare-and-set loop that returns the state it wrote. If another writer changes the state
     * between the read and the set, block runs again on the newer value, so block must compute
     * only from its receiver and have no side effects. For example, two removals of A and B racing
     * both end in a set holding A and B.
     */
    private inline fun updateDetails(block: ViewState.() -> ViewState): ViewState {
        while (true) {
            val prevValue = detailsStateHolder.value
            val nextValue = block(prevValue)
            if (detailsStateHolder.compareAndSet(prevValue, nextValue)) {
                return nextValue
            }
        }
    }

    /**
     * Charge les détails de la visioconférence depuis le dépôt, sauf si un chargement est déjà en cours.
     */
    fun loadDetails() {
        // Only one initial load runs at a time. The collector and both branches below clear the
        // flag, which lets RetryLoadDetails start another load.
        if (detailsState.value.initLoading) return
        updateDetails { copy(initLoading = true) }
        viewModelScope.launch {
            // Runs the repository fetch for storeKey and inspects its result. On success only the
            // loading flag is cleared here; the conference itself reaches the details through
            // conferenceFlow.
            JsonMapper.runInDispatcher(
                videoConferencingRepository,
                VideoConferenceGetSuspendLambda(videoConferencingRepository, storeKey)
            ).apply {
                data?.let {
                    updateDetails { copy(initLoading = false) }
                }
                // Keeps the error message for the screen and clears initLoading so that a retry is
                // accepted.
                error?.let {
                    updateDetails {
                        copy(
                            initLoading = false,
                            initLoadingError = it.errorMessage
                        )
                    }
                }
            }
        }
    }

    /**
     * The conference's store key, as CancelConferenceAction, UpdateConferenceAction and
     * DeleteInvitationAction name it.
     */
    internal val videoConferencingId: TeamStoreKey
        get() = storeKey

    /** The details state, as the actions name it (they clear loading and pending removals). */
    internal val mutableState: MutableStateFlow<ViewState>
        get() = detailsStateHolder

    /** The side effects the screen acts on, as RenewTeleconsultAction names them. */
    internal val mutableSideEffects: MutableBufferedSharedFlow<SideEffect>
        get() = eventChannel

    /**
     * The snackbar the actions raise when their request fails; null while there is none. Serves
     * CancelConferenceAction, UpdateConferenceAction and DeleteInvitationAction.
     */
    internal val mutableUserNotification = MutableStateFlow<PlSnackbarEvent?>(null)

    /**
     * The snackbar host reports [event] as shown and dismissed or acted on ([result]): it is no
     * longer pending, unless a newer one replaced it meanwhile. Serves ScaffoldContent.
     */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: androidx.compose.material3.SnackbarResult) {
        // Clears the snackbar only if it is still this event; a newer snackbar set in the meantime
        // stays pending.
        mutableUserNotification.compareAndSet(event, null)
    }
}
