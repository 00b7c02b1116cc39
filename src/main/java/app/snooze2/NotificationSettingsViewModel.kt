package app.snooze2

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.TrackRepository
import app.repository.UserRepository
import app.repository.togglePreference
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.Notification
import fr.syvator.app.domain.entities.track.TeamSettingsUpdateGlobalNotificationRequest
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import results.Outcome
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map
import results.Event

/**
 * A team's notification settings: the global notification (snooze, mentions only) of the "team"
 * argument, changed through [TrackRepository], and the user's e-mail notification preferences,
 * which are opt-out flags of the team's user toggled through [UserRepository].
 */
class NotificationSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    private val trackRepository: TrackRepository,
    internal val userRepository: UserRepository,
) : ViewModel() {

    /** Each preference is an opt-out flag: the notification is on while its key is absent. */
    enum class NotificationType(val key: String) {
        EMAIL_NOTIFICATION("email-notification-unread-off"),
        VISIO_EMAIL_NOTIFICATION("email-notification-visio-off"),
    }

    object Paragraphs {
        val LARGE: @Composable () -> ParagraphFieldAppearance = LargeParagraphAppearance
    }

    companion object {
        val PlusButtonAppearance: @Composable () -> ButtonFieldAppearance = app.snooze2.PlusButtonAppearance
    }

    val team: String = requireNotNull(savedStateHandle.get<String>("team")) {
        "Required argument \"team\" is missing"
    }

    /** The team's global notification; null until loaded. */
    var notification: Notification? = null

    /** The current user of the team; null until loaded. */
    var user: FullUser? = null

    /** Error messages of failed updates. */
    val errors = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    init {
        viewModelScope.launch {
            trackRepository.notificationDataSource.general.observe(team).filterNotNull()
                .collectLatest { notification = it }
        }
        viewModelScope.launch {
            userRepository.observeTeamState(team).filterNotNull().collectLatest { user = it }
        }
    }

    /** Sends [request] unless it changes nothing. */
    fun updateGlobalNotification(request: TeamSettingsUpdateGlobalNotificationRequest) {
        if (request.isEmpty) return
        viewModelScope.launch {
            val outcome = trackRepository.updateGlobalNotification(team, request)
            if (outcome is Outcome.OutcomeError) onOutcomeError(outcome)
        }
    }

    /**
     * Sets the opt-out flag of [type] to [off] on the team's user; nothing is sent before the user
     * is loaded or when the user's preferences already say so.
     */
    fun setNotificationEnabled(type: NotificationType, off: Boolean) {
        val user = user ?: return
        val current = user.preferences?.simple?.contains(type.key) ?: false
        if (current == off) return
        viewModelScope.launch {
            val outcome = userRepository.runInDispatcher { userRepository.togglePreference(team, user.slug, type.key) }
            if (outcome is Outcome.OutcomeError) onOutcomeError(outcome)
        }
    }

    fun onOutcomeError(outcome: Outcome.OutcomeError) {
        errors.tryEmit(outcome.errorMessage)
    }

    /** The error messages of [errors] as one-shot events, for TeamSettingsHome's observer. */
    val events: LiveData<Event<String>> = errors.filterNotNull().map { Event(it) }.asLiveData()
}
