/*
 * Acts as a single function object whose behaviour depends on the `kind` fixed at construction,
 * and it casts `target`, `argument` and the call argument differently in each branch. Kind 0 opens
 * a message reminder through ChatNavigator, using the fragment's navigation controller and the
 * ChatViewModel's storeKey. Kind 1 fills a form group with lastname and firstname inputs and a
 * status dropdown, all wired to a UserHomeFiltersViewModel. Every other kind hands a ChatMessage
 * to up to two callbacks, based on its reminder pin and send state. If a kind is paired with
 * objects of the wrong types, a ClassCastException is thrown at the first cast.
 */
package app.navigation

import app.flow.getNavigationController
import app.forms.ContactInfoFormHandler
import app.hilt.base.FormActionLambda
import app.inputs.InputConfigurator
import app.prescription.filter.UserHomeFiltersViewModel
import app.ui.form.InputFieldHelpers
import app.ui.form.LabelFieldHelpers
import strings.BoolReprHelper
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption
import fr.syvator.app.domain.entities.AccountTeamStatus

internal class ChatMessageHandler(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val chatMessage = p1 as ChatMessage
                val chatFragment = target as ExchangeChatFragment
                val navController = chatFragment.getNavigationController()
                // When the fragment has no navigation controller, the call does nothing and the
                // reminder screen is not opened.
                if (navController != null) {
                    ChatNavigator.openMessageReminder(
                        navController,
                        (argument as ChatViewModel).storeKey,
                        chatMessage
                    )
                }
                Unit
            }

            1 -> {
                val fieldGroup = p1 as GroupBuilder
                // Each helper receives the element built just before it, together with the next text resource.
                val lastnameTitle = BoolReprHelper.title(fieldGroup, "\$this\$group", R.string.lastname_label)
                val lastnameLabel = fieldGroup.label(text = lastnameTitle)
                val lastnameText = LabelFieldHelpers.addLabelField(fieldGroup, lastnameLabel, R.string.lastname_label)
                val uHVM = argument as UserHomeFiltersViewModel
                // The two inputs get InputConfigurator instances with different first arguments (0
                // here, 1 for firstname), so each input is configured separately against the same
                // view model.
                val lastnameInput = fieldGroup.input("lastname", lastnameText, init = InputConfigurator(0, uHVM))
                val firstnameTitle = InputFieldHelpers.addInputField(fieldGroup, lastnameInput, R.string.firstname_label)
                val firstnameLabel = fieldGroup.label(text = firstnameTitle)
                val firstnameText = LabelFieldHelpers.addLabelField(fieldGroup, firstnameLabel, R.string.firstname_label)
                val firstnameInput = fieldGroup.input("firstname", firstnameText, init = InputConfigurator(1, uHVM))
                val statusTitle = InputFieldHelpers.addInputField(fieldGroup, firstnameInput, R.string.status_label)
                fieldGroup.unaryPlus(fieldGroup.label(text = statusTitle))
                val statusAction = FormActionLambda(1, uHVM)
                // `target` is an unchecked cast to the dropdown's option list, and the
                // FormActionLambda is cast to the dropdown init type, so a mismatch fails only
                // when the init runs.
                fieldGroup.unaryPlus(
                    fieldGroup.dropDown("status", target as ArrayList<DropdownOption<AccountTeamStatus>>, init = statusAction as DropDownField<AccountTeamStatus>.() -> Unit)
                )
            }

            else -> {
                val message = p1 as ChatMessage
                // A redacted message never triggers the reminder callback, but it still goes on to
                // the send-state check below.
                if (message.dateRedacted == null) {
                    val pin = message.pin
                    if (pin?.reminder != null) {
                        @Suppress("UNCHECKED_CAST")
                        (target as (ChatMessage) -> Unit).invoke(message)
                    }
                }
                // A null state or SENT skips the callback, while any other SendStatus reaches it.
                // A message with a reminder and an unsent state therefore triggers both callbacks,
                // in this order.
                if ((message.sendState != null)
                    && (message.sendState != SendStatus.SENT)) {
                    @Suppress("UNCHECKED_CAST")
                    (argument as (ChatMessage) -> Unit).invoke(message)
                }
            }
        }
    }
}
