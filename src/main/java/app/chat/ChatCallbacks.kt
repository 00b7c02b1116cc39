/*
 * Bundles several small callbacks into one function object. The kind chosen at construction picks
 * a branch, and each branch casts the stored target, and sometimes the argument, to the type that
 * branch expects. A kind paired with the wrong target fails with a ClassCastException when the
 * callback runs, not when it is built. Branches that only configure something return Unit.
 */
package app.chat

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.websocket.TeamWsMessageToReceive
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.ChatMessageReminderFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.patient.survey.PatientSurveyFragment
import handlers.ValueChangeHandlers
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.SwitchField
import app.flow.getNavigationController
import playback.PlaybackTicker
import app.ui.search.SearchListViewModel

class ChatCallbacks(private val kind: Int, private val target: Any?) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            1 -> {
                val field = arg as ButtonField
                // The save button shows while the reminder fragment has no reminder yet (the edit
                // buttons take its place once one is set).
                field.visibleCondition = Condition(
                    predicate = { (target as ChatMessageReminderFragment).args.payload.reminderDate == null },
                )
                return Unit
            }

            3 -> {
                val survey = arg as PatientSurveyCreateSurvey?
                return survey?.copy((target as TeamWsMessageToReceive.UpdatePatientSurvey).data)
            }

            4 -> {
                val viewModel = target as PrilaTorViewModel
                // Both checks must pass; the selection is only read when the inviter has the right.
                return viewModel.hasRight("pandalab-business-teams", null) &&
                    viewModel.isSelected("pandalab-business")
            }

            5 -> {
                val ticker = target as PlaybackTicker
                val listener = ticker.listener
                // Without a listener nothing happens, not even the clock tick. With a listener,
                // the clock is ticked before onTick is called.
                if (listener != null) {
                    ticker.clock.tick()
                    listener.onTick()
                }
                return Unit
            }

            6 -> {
                val field = arg as SwitchField
                // The switch is set back to off before the new change handler is attached.
                field.value = false
                field.onValueChange = ValueChangeHandlers(5, target)
                return Unit
            }

            else -> {
                // Every kind not matched above, 0 and 2 included, lands here.
                val factory = arg as SearchListViewModel.Factory
                val args = (target as PatientSurveyFragment).args
                // The list is scoped to the fragment's team, with the urgence identifier.
                return factory.create(args.team, null, null, SearchListIdentifier.PatientSurveyUrgenceMed)
            }
        }
    }
}
