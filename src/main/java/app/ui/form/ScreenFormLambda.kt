/*
 * Bundles six callbacks picked by caseIndex, each casting the captured object to what it needs:
 * the account information form, the terms screen buttons, a service check, a Compose state update,
 * the mention-while-snoozed setting and the new poll response group. Branch 0 composes the account
 * information form from many other callback classes, each filling one group, so the on-screen
 * group order follows the order of those calls. State-changing branches write only to the captured
 * object, and builder branches return Unit.
 */
package app.ui.form

import app.ui.form.FormHelpers.Companion.setTagAndLabel
import android.view.View
import app.snooze2.NotificationSettingsViewModel
import app.text.StringResource
import androidx.compose.runtime.MutableState
import fr.syvator.app.R
import fr.syvator.app.domain.entities.track.TeamSettingsUpdateGlobalNotificationRequest
import fr.syvator.app.ui.account.information.AccountInformationViewModel
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.register.RegisterCguActivity
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.label
import poll.NewPollViewModel
import poll.TextButtonAppearanceFactory

/** Form and view callbacks; [caseIndex] selects which one runs. */
internal class ScreenFormLambda(
    private val caseIndex: Int,
    private val captured: Any?,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any =
        when (caseIndex) {
            0 -> {
                val builder = value as FormBuilder
                // Only the groups from FormBlockBuilder, FormActionLambda, FormSectionBuilder and
                // ChatFormLambda receive the captured AccountInformationViewModel; the others take
                // only an index.
                with(builder) { +group { FormCheckLambda(0).invoke(this) } }
                with(builder) { +group { GroupFormLambda(0).invoke(this) } }
                with(builder) { +group { EmailFormLambda(0).invoke(this) } }
                val viewModel = captured as AccountInformationViewModel
                with(builder) { +group { FormBlockBuilder(0, viewModel).invoke(this) } }
                with(builder) { +group { PhoneGroupLambda(0).invoke(this) } }
                with(builder) { +group { RecurrenceLambda(0).invoke(this) } }
                with(builder) { +group { ContactFormLambda(0).invoke(this) } }
                with(builder) { +group { FormActionLambda(0, viewModel).invoke(this) } }
                with(builder) { +group { FormSectionBuilder(0, viewModel).invoke(this) } }
                with(builder) { +group { FormFieldConfigurator(0).invoke(this) } }
                with(builder) { +group { GroupLambda2(0).invoke(this) } }
                // The last group comes from ChatFormLambda(0), which adds the add-account field
                // bound to pickSso.
                with(builder) { +group { ChatFormLambda(0, viewModel).invoke(this) } }
                Unit
            }

            1 -> {
                // Branch 1 swaps the two terms buttons: true hides the positive button and shows
                // the negative one, false does the reverse, and null leaves both as they are.
                val value = value as Boolean?
                if (value != null) {
                    val binding =
                                    (captured as RegisterCguActivity).binding
                    val actionReadAll = binding.positiveButton
                    actionReadAll.visibility =
                        if (value) View.GONE else View.VISIBLE
                    val actionAccept = binding.negativeButton
                    actionAccept.visibility =
                        if (value) View.VISIBLE else View.GONE
                }
                Unit
            }

            // Branch 2 ignores its argument and returns hasService for the "exchange-service" key
            // with a null second argument.
            2 -> {
                (captured as PrilaTorViewModel).hasService(
                    "exchange-service",
                    null,
                )
            }

            3 -> {
                // Branch 3 stores the flag into the captured MutableState; value!! throws
                // NullPointerException for a null argument rather than storing it.
                val value = value as Boolean?
                (captured as MutableState<Boolean>)
                    .value = value!!
                Unit
            }

            4 -> {
                val value =
                    value as Boolean?
                val viewModel = captured as NotificationSettingsViewModel
                val current =
                    viewModel.notification
                // An update is sent only for a non-null value that differs from the current
                // forceMentionsWhileSnoozed; with no current notification, any non-null value is
                // sent because null differs from both true and false.
                if (
                    current
                        ?.forceMentionsWhileSnoozed != value && value != null
                    ) {
                    viewModel.updateGlobalNotification(
                        TeamSettingsUpdateGlobalNotificationRequest(
                            forceMentionsWhileSnoozed = value,
                        ),
                    )
                }
                Unit
            }

            else -> {
                        // Any other index builds the poll response group: the tagged title label,
                        // then response fields, then the add-response button.
                        val builder = value as GroupBuilder
                val viewModel = captured as NewPollViewModel
                with(builder) {
                    +label(
                        text =
                            builder.setTagAndLabel(
                                "response",
                                R.string.poll_response_title,
                            ),
                    )
                }
                        // Two initial response fields are added, each from its own
                        // createResponseField call with the same view model.
                        with(builder) { +NewPollViewModel.createResponseField(viewModel) }
                with(builder) { +NewPollViewModel.createResponseField(viewModel) }
                        // The button's onClick is bound to tryAddResponseField on the captured
                        // view model.
                        with(builder) {
                    +buttonField(
                        title = StringResource(R.string.poll_add_new_response),
                        appearance = { TextButtonAppearanceFactory() },
                        onClick =
                            viewModel::tryAddResponseField,
                    )
                        }
                Unit
            }
        }
}
