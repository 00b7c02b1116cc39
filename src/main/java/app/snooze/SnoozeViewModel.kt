/*
 * Drives a snooze screen: a form built once holds the away message, the apply button, navigation
 * buttons and two team groups whose button groups show only while something in them is selected.
 * Team selections are read back by tag. Disabling snooze on selected teams and saving the snooze
 * both call TrackRepository.updateGlobalNotification per team slug. Saving stops the notifications
 * watcher for its run and, on any error, reports the first error message, enables the apply button
 * again and restarts the watcher. On success, and whenever a team settings screen is opened, the
 * state's finish flag is set.
 */
package app.snooze

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.braterel.createEmptyModal
import app.navigation2.Destination
import results.Outcome
import app.navigation2.Router
import app.repository.AccountRepository
import app.repository.SessionRepository
import app.repository.TeamNotificationRepository
import app.repository.TrackRepository
import app.theme.themedAppearance
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.Notification
import fr.syvator.app.domain.entities.track.SnoozeUpdateGlobalNotificationRequest
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.DateTimeField
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.groups.SelectionGroup
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SnoozeViewModel(
    private val router: Router,
    val accountRepository: AccountRepository,
    private val sessionRepository: SessionRepository,
    val trackRepository: TrackRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    data class UiState(
        val finish: Boolean = false,
        val error: String? = null
    )

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * The slug is read from the saved-state key "team"; without it, constructing the view model
     * throws.
     */
    val teamSlug: String = savedStateHandle["team"]
        ?: throw IllegalStateException("teamSlug not found")

    // Running disable-snooze job per team slug
    private val pendingUpdates = mutableMapOf<String, Job>()

    private var saveJob: Job? = null
    private var reloadJob: Job? = null
    /**
     * Read by save when "all-teams" is on; while empty, that case sends no requests and still
     * finishes.
     */
    var aggregatedTeams: List<AggregatedTeam2> = emptyList()

    /** The teams the snooze screen leaves out. */
    val teamNotificationRepository = TeamNotificationRepository(accountRepository, trackRepository)

    /**
     * Groups and fields here are found again by their tags, so renaming a tag breaks the lookups
     * in this class.
     */
    val form: Form = form {
        group("snoozed-planning-team-button-group") {
            // The condition counts the selected items of the other group; it is checked again only
            // when refreshPlanningGroups runs.
            showCondition = formCondition("snoozed-planning-team-group") {
                numberOfSelectedItems > 0
            }
            +button {
                appearance = {
                    themedAppearance(
                        ButtonFieldAppearance().copy(width = ButtonFieldAppearance.ButtonWidth.FullWidth)
                    )
                }
                onClick = ::openPlanningTeam
            }
        }
        group("snoozed-team-button-group") {
            showCondition = formCondition("snoozed-team-group") {
                numberOfSelectedItems > 0
            }
            +button {
                appearance = {
                    themedAppearance(
                        ButtonFieldAppearance().copy(width = ButtonFieldAppearance.ButtonWidth.FullWidth)
                    )
                }
                onClick = ::disableSnooze
            }
        }
        // Its text is read in save as the away message of the request.
        textInput("away-message") {
            appearance = { InputFieldAppearance.textarea() }
        }
        +button {
            // The tag lets save turn the button off during a save and on again after an error.
            tag = "apply-button"
            appearance = { FieldDefaults.buttonFieldAppearance(arrangement = androidx.compose.foundation.layout.Arrangement.End) }
            onClick = ::save
        }
        +button {
            appearance = {
                themedAppearance(
                    ButtonFieldAppearance().copy(
                        buttonStyle = ButtonFieldAppearance.ButtonStyle.TEXT,
                        width = ButtonFieldAppearance.ButtonWidth.FullWidth
                    )
                )
            }
            onClick = ::openTeam
        }
    }

    /**
     * The watcher job is kept so that save can cancel it and start a new one.
     */
    init {
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            watchTeamsNotifications()
        }
    }

    /**
     * Re-evaluates the title group's visibility and the button group's visibility and enabled
     * state against the current selection.
     */
    fun refreshPlanningGroups() {
        form.getGroupByTag("snoozed-team-title-group")?.evaluateVisibility()
        form.getGroupByTag("snoozed-planning-team-button-group")?.evaluateVisibility()
        form.getGroupByTag("snoozed-planning-team-button-group")?.evaluateEnabled()
    }

    /**
     * A planning team picked or dropped (ActionFunction kind 5, the planning team fields' change):
     * the planning groups are evaluated again at once, so that the open-planning button shows
     * while a team is picked.
     */
    fun updatePlanningSync() = refreshPlanningGroups()

    /**
     * A snoozed team's switch turned on or off (SnoozeTeamsAction's fields, as MultiCaseLambda kind 7
     * does for the team fields): the team groups are evaluated again, so that the disable-snooze
     * button shows while a team is selected.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onTeamSelectedToggle(slug: TeamSlug?) = refreshTeamGroups()

    /**
     * Same as refreshPlanningGroups, but for the snoozed-team button group.
     */
    fun refreshTeamGroups() {
        form.getGroupByTag("snoozed-team-title-group")?.evaluateVisibility()
        form.getGroupByTag("snoozed-team-button-group")?.evaluateVisibility()
        form.getGroupByTag("snoozed-team-button-group")?.evaluateEnabled()
    }

    /** Runs [TeamsNotificationWatcher] on this view model; suspends while it watches. */
    private suspend fun watchTeamsNotifications() = TeamsNotificationWatcher(this).watch()

    /**
     * Navigates first, then sets finish so the screen's observer can close it.
     */
    fun openTeam(slug: String = teamSlug) {
        router.navigateTo(Destination.TeamSettings(slug))
        _state.update { it.copy(finish = true) }
    }

    /**
     * Does nothing when the group is missing, nothing is picked, or the value is not a String.
     */
    internal fun openPlanningTeam() {
        val group = form.getGroupByTag("snoozed-planning-team-group") as? SelectionGroup.Single<*>
        (group?.selectedValue as String?)?.also { openTeam(it) }
    }

    /**
     * Sends one disable request per selected team, skipping teams already being updated.
     */
    internal fun disableSnooze() {
        val group = form.getGroupByTag("snoozed-team-group") as? SelectionGroup.Multiple<*>
        // Skip teams whose previous update is still running
        val selection = group?.selectedValues?.filter {
            // "!= true" lets slugs with no entry, or a finished job, through.
            pendingUpdates[it as String]?.isActive != true
        }
        // Returns when the group is missing, nothing is selected, or every selected team is still
        // busy.
        if (selection.isNullOrEmpty()) {
            return
        }
        // One job is shared by the whole batch; cancelling it when the coroutine completes marks
        // all its slugs as no longer pending.
        val job = createEmptyModal()
        selection.forEach {
            pendingUpdates[it as String] = job
        }
        // Unlike save, the first argument is false and there is no message or end date.
        val request = SnoozeUpdateGlobalNotificationRequest(false, null, null)
        viewModelScope.launch {
            for (slug in selection) {
                // Updates run one after another; their outcomes are not checked here.
                trackRepository.updateGlobalNotification(slug as String, request)
            }
        }.invokeOnCompletion { job.cancel() }
    }

    internal fun save() {
        // A second tap while a save is running is ignored.
        if (saveJob?.isActive == true) {
            return
        }
        val validation = form.validate()
        // Any validation error stops the save without a request.
        if (validation.isNotEmpty()) {
            return
        }
        val allValues = form.allValues()
        // -1 means a custom end date, 0 or no value means no end date, else minutes from now
        val duration = allValues["selection-group"] as? Int
        val endDate: Instant? = when (duration) {
            -1 -> {
                val customEndDateField =
                    form.getFieldByTag("custom-end-date") as? DateTimeField
                // The picked local date-time is read in the device's time zone; a missing field or
                // empty value gives no end date.
                customEndDateField?.value?.atZone(ZoneId.systemDefault())
                    ?.toInstant()
            }

            0, null -> null
            else -> Instant.now().plus(duration.toLong(), ChronoUnit.MINUTES)
        }
        val allTeams = allValues["all-teams"] as? Boolean ?: false
        // The first argument is true exactly when there is no end date, including a custom choice
        // left empty.
        val request = SnoozeUpdateGlobalNotificationRequest(
            endDate == null,
            allValues["away-message"] as? String,
            endDate
        )
        // With all teams on, every aggregated team gets the same request; otherwise only this
        // screen's team does.
        val slugs = when (allTeams) {
            true -> aggregatedTeams.map { it.team.slug }
            false -> listOf(teamSlug)
        }
        saveJob = viewModelScope.launch {
            form.getFieldByTag("apply-button")?.enabledCondition = Condition.False
            // The watcher is stopped while the updates run.
            reloadJob?.cancel()
            // Every slug is tried even after one fails.
            val outcomes = slugs.map {
                trackRepository.updateGlobalNotification(it, request)
            }
            // Only the first error is shown; the others are dropped.
            val error = outcomes.filterIsInstance<Outcome.OutcomeError>().firstOrNull()
            if (error != null) {
                _state.update { it.copy(error = error.errorMessage) }
                form.getFieldByTag("apply-button")?.enabledCondition = Condition.True
                reloadJob?.cancel()
                // After an error the watcher starts again; on success it stays stopped and the
                // screen finishes.
                reloadJob = viewModelScope.launch {
                    watchTeamsNotifications()
                }
            } else {
                _state.update { it.copy(finish = true) }
            }
        }
    }

    /**
     * Pairs a team with its notification, which may be null.
     */
    data class AggregatedTeam2(val team: Account.TeamImpl, val notification: Notification?) {
        /** The time left until the team's snooze ends; null with no end date or once it is past. */
        fun instantRemainingSnooze(): RemainingSnooze? {
            // Returns null when there is no notification or no snoozedUntil. For example, 1 day 3
            // h 20 min 40 s left gives RemainingSnooze(1, 3, 20); seconds are dropped, hours stay
            // within 0–23 and minutes within 0–59.
            val left = java.time.Duration.between(Instant.now(), notification?.snoozedUntil ?: return null)
            if (left.isNegative) return null
            return RemainingSnooze(left.toDays(), left.toHoursPart().toLong(), left.toMinutesPart().toLong())
        }
    }

    /** The appearances of the snooze form's message input and buttons, as the inline form sets them. */
    companion object {
        /**
         * The same textarea appearance that the away-message input sets.
         */
        val MessageInputAppearance: @Composable () -> InputFieldAppearance = { InputFieldAppearance.textarea() }

        /**
         * The same end-aligned appearance that the apply button sets.
         */
        val ApplyButtonAppearance: @Composable () -> ButtonFieldAppearance =
            { FieldDefaults.buttonFieldAppearance(arrangement = androidx.compose.foundation.layout.Arrangement.End) }

        /** The last button of the form: a full-width text button. */
        val EditButtonAppearance: @Composable () -> ButtonFieldAppearance = {
            themedAppearance(
                ButtonFieldAppearance().copy(
                    buttonStyle = ButtonFieldAppearance.ButtonStyle.TEXT,
                    width = ButtonFieldAppearance.ButtonWidth.FullWidth
                )
            )
        }
    }
}
