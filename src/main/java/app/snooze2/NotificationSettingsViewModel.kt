package app.snooze2

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.TrackRepository
import app.repository.UserRepository
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.Notification
import fr.syvator.app.domain.entities.track.TeamSettingsUpdateGlobalNotificationRequest
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import results.Outcome
import results.Event
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Condition
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.Chan
import app.ui.form.AccountFormLambda
import app.storage.AppResources
import app.repository.ChanRepository
import androidx.lifecycle.MutableLiveData

/**
 * A team's notification settings: the global notification (snooze, mentions only) of the "team"
 * argument, changed through [TrackRepository], and the user's e-mail notification preferences,
 * which are opt-out flags of the team's user toggled through [UserRepository]; all shown in [form],
 * which the collectors started by init fill.
 */
class NotificationSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    internal val trackRepository: TrackRepository,
    internal val userRepository: UserRepository,
    internal val chanRepository: ChanRepository,
    internal val stringProvider: AppResources,
) : ViewModel() {

    /** Each preference is an opt-out flag: the notification is on while its key is absent. */
    enum class NotificationType(val key: String) {
        EMAIL_NOTIFICATION("email-notification-unread-off"),
        VISIO_EMAIL_NOTIFICATION("email-notification-visio-off"),
    }

    /** The team whose settings these are, by its slug. */
    data class TeamKey(val slug: String)

    /** The chan and user scopes of the team, with the chans and users they name (ScopesCollector). */
    class ScopeSnapshot(
        val chanScopes: Map<TeamStoreKey, NotificationScope>,
        val userScopes: Map<TeamStoreKey, NotificationScope>,
        chans: List<Chan?>,
        val users: List<FullLightUser>,
    ) {
        /** The chans that loaded. */
        val chans: List<Chan> = chans.filterNotNull()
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

    val teamKey = TeamKey(team)

    /** The team's global notification; null until loaded (NotificationCollector). */
    var notification: Notification? = null

    /** The current user of the team; null until loaded (UserInfoCollector). */
    var user: FullUser? = null

    /** Error messages of failed updates. */
    val errors = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    /** One-shot events of the form's buttons (the add-event button, DeferredActionRunner kind 1). */
    @JvmField
    val events = MutableLiveData<Event<Unit>>()

    /** The notifications tab's form (AccountFormLambda kind 4), filled by the collectors. */
    val form: Form by lazy { form { AccountFormLambda(4, this@NotificationSettingsViewModel)(this) } }

    fun form(): Form = form

    init {
        viewModelScope.launch { NotificationCollector(this@NotificationSettingsViewModel)() }
        viewModelScope.launch { ScopesCollector(this@NotificationSettingsViewModel)() }
        viewModelScope.launch { UserInfoCollector(this@NotificationSettingsViewModel)() }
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
     * is loaded or when the user's preferences already say so. The preference group is disabled
     * until PreferenceSaver has the answer.
     */
    fun setNotificationEnabled(type: NotificationType, off: Boolean) {
        val user = user ?: return
        val current = user.preferences?.simple?.contains(type.key) ?: false
        if (current == off) return
        form.getGroupByTag("preferenceGroup")?.enabledCondition = Condition { false }
        viewModelScope.launch { PreferenceSaver(this@NotificationSettingsViewModel, user.slug, type)() }
    }

    fun onOutcomeError(outcome: Outcome.OutcomeError) {
        errors.tryEmit(outcome.errorMessage)
    }
}
