/*
 * Carries five unrelated callbacks behind one invoke chosen by kind; target holds the object each
 * callback needs, and value is cast to that branch's input. Kind 0 sets up the required
 * channel-creator choice, and kind 1 asks a view model for a prescription model. Kind 2 lays out
 * the snooze screen's message input, switch and buttons. Kind 3 turns an edited SnoozeDay into a
 * partial update of the global notification settings, and kind 4 stores a value in a lazily
 * created Compose state. Only kind 1 returns a model, the other four return Unit, and any other
 * kind throws.
 */
package app.chan.form

import kotlinx.collections.immutable.persistentListOf
import app.snooze.SnoozeViewModel
import app.snooze2.NotificationSettingsViewModel
import app.snooze2.SnoozeDay
import app.snooze2.SnoozeDayUpdater
import app.support.spacer
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Organization
import fr.syvator.app.domain.entities.track.TeamSettingsUpdateGlobalNotificationRequest
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment
import fr.syvator.app.ui.prescription.main.PrescriptionIntent
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.dsl.title
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Ref

/**
 * Callback whose behaviour is selected by [kind]; [target] holds the object the selected callback works on.
 */
class ChannelFormDispatcher(
    private val kind: Int,
    private val target: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = value as SingleSelectionGroupBuilder<*>
                builder.tag = "chanCreator"
                builder.isRequired = true
                // Always hidden in EDIT; in CREATE it shows only when one of the isPelbeVan, isVhc
                // or isAsthma fields is true.
                builder.visibleCondition =
                    when (target as FormMode) {
                        FormMode.CREATE -> ChannelFormFactory.anyHealthCondition
                        FormMode.EDIT -> Condition.False
                    }
                builder.unaryPlus(
                    builder.label(text = StringResource(R.string.new_chan_activity_messages_will_be_sent_as))
                )
                return Unit
            }
            1 -> {
                // The cast only checks that the argument is a Form and fails with
                // ClassCastException otherwise; the form itself is not read.
                value as Form
                return (target as PrilaTorViewModel)
                    .createModel("admin-prescription-public-model", "prescription")
            }
            2 -> {
                val builder = value as GroupBuilder
                builder.unaryPlus(builder.label(text = StringResource(R.string.snooze_message_label)))
                builder.unaryPlus(
                    builder.input(
                        "away-message",
                        placeholder = StringResource(R.string.snooze_message_placeholder),
                        appearance = SnoozeViewModel.MessageInputAppearance
                    )
                )
                builder.unaryPlus(builder.switch("all-teams", StringResource("", persistentListOf())))
                // The apply and edit buttons hold save and openTeam as bound references, so each
                // click calls them on this same view model.
                val viewModel = target as SnoozeViewModel
                builder.unaryPlus(
                    builder.buttonField(
                        "apply-button",
                        StringResource(R.string.snooze_apply_button),
                        SnoozeViewModel.ApplyButtonAppearance,
                        viewModel::save
                    )
                )
                builder.unaryPlus(builder.spacer())
                builder.unaryPlus(builder.title(text = StringResource(R.string.snooze_edit_notification_title)))
                builder.unaryPlus(
                    builder.buttonField(
                        title = StringResource(R.string.snooze_edit_notification_button),
                        appearance = SnoozeViewModel.EditButtonAppearance,
                        onClick = viewModel::openTeam
                    )
                )
                return Unit
            }
            3 -> {
                val day = value as SnoozeDay?
                if (day != null) {
                    val viewModel = target as NotificationSettingsViewModel
                    val notification = viewModel.notification
                    if (notification != null) {
                        val index = day.day
                        val currentStartHour = notification.snoozeStartHours[index]
                        var endChanged = false
                        val startMinute = day.startMinute
                        val startHour = day.startHour
                        // A time counts as changed when its hour or its minute differs; for
                        // example, a stored 22:00 against an edited 22:30 gives startChanged true.
                        val startChanged =
                            !(currentStartHour == startHour && notification.snoozeStartMinutes[index] == startMinute)
                        val currentEndHour = notification.snoozeEndHours[index]
                        val endMinute = day.endMinute
                        val endHour = day.endHour
                        if (currentEndHour != endHour || notification.snoozeEndMinutes[index] != endMinute) {
                            endChanged = true
                        }
                        val updater = SnoozeDayUpdater(day)
                        // index is the day number; it picks the entry in every per-day list and is
                        // also the value stored in snoozeDays.
                        val contains = notification.snoozeDays.contains(index)
                        val enabled = day.enabled
                        val days: ArrayList<Int>?
                        if (contains && enabled || !contains && !enabled) {
                            days = null
                        } else {
                            days = ArrayList(notification.snoozeDays)
                            if (enabled) {
                                days.add(index)
                            } else {
                                // On this ArrayList<Int>, remove with an Int removes the element
                                // equal to index, not the entry at that position.
                                days.remove(index)
                            }
                        }
                        // The hour and minute lists of one time share the same changed flag, so a
                        // change to either the hour or the minute passes the flag to both lists.
                        val startHours = updater.replaceAt(startHour, notification.snoozeStartHours, startChanged) as List<Int>?
                        val startMinutes = updater.replaceAt(startMinute, notification.snoozeStartMinutes, startChanged) as List<Int>?
                        val endHours = updater.replaceAt(endHour, notification.snoozeEndHours, endChanged) as List<Int>?
                        val endMinutes = updater.replaceAt(endMinute, notification.snoozeEndMinutes, endChanged) as List<Int>?
                        viewModel.updateGlobalNotification(
                            TeamSettingsUpdateGlobalNotificationRequest(
                                snoozeDays = days,
                                snoozeEndHours = endHours,
                                snoozeEndMinutes = endMinutes,
                                snoozeStartHours = startHours,
                                snoozeStartMinutes = startMinutes
                            )
                        )
                    }
                }
                return Unit
            }
            4 -> {
                // The first call creates the state and keeps it in the ref; later calls assign to
                // that same state, so anything reading it sees each new value.
                val ref = target as Ref.ObjectRef<MutableState<Any?>?>
                val state = ref.element
                if (state != null) {
                    state.value = value
                } else {
                    ref.element = mutableStateOf(value)
                }
                return Unit
            }
            // Kinds above 4 (assigning a prescription to oneself from the patients' home, which has
            // no view model) are not built.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
