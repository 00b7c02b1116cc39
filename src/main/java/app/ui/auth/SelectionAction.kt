/*
 * Handles two form events chosen by kind. Kind 0 reacts to a focus change: on gaining focus it
 * puts the cursor at the end, using the length of the string held in value, then reports the text
 * and focus to an optional autofill helper. Other kinds rebuild a SelectionGroup inside a
 * transaction. They remove its selectable fields and, when there are at least two creator options,
 * add one single-selection field per option and show the group under a health condition. With
 * fewer options the group is hidden.
 */
package app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.chan.form.ChannelFormFactory
import app.flow.AutofillHelper
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel
import fr.syvator.app.ui.chan.fennetix.SingleSelectionContent
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField
import io.github.brarotro.kotoseform.groups.SelectionGroup

/**
 * Handlers for a text field's focus changes and for rebuilding the creator options of a [SelectionGroup].
 */
class SelectionAction(
    private val value: Any?,
    private val payload: Any?,
    private val stateHolder: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val focusState = value as FocusState
                val isFocused = focusState.isFocused
                val textState = stateHolder as MutableState<TextFieldValue>
                if (isFocused) {
                    val controller = textState.value
                    // The length comes from the constructor's string, not from the field's text.
                    // For a 5-character string the selection becomes the collapsed range 5..5.
                    val length = (this.value as String).length
                    textState.value = controller.copy(selection = TextRange(length, length))
                }
                (payload as AutofillHelper?)?.onFocusChanged(textState.value.text, focusState.isFocused)
            }
            else -> {
                val transaction = value as Transaction
                val group = this.value as SelectionGroup<*>
                // Every selectable field is removed first, so running this again replaces the
                // options instead of adding a second set.
                transaction.remove(group.fields.filterIsInstance(SelectableField::class.java), group)
                val options = payload as FenneTixViewModel.ChanCreatorOptions
                // The user option, if present, comes first, followed by the other options in their
                // given order.
                val entries = buildList<FenneTixViewModel.CreatorOption> {
                    val single = options.userOption
                    if (single != null) {
                        add(single)
                    }
                    addAll(options.otherOptions)
                }
                // With one option or none there is no choice, so the group is hidden with
                // Condition.False. For example, a user option plus one other gives size 2 and
                // builds two fields.
                if (entries.size > 1) {
                    val list = entries.map { entry ->
                        val field = SingleSelectionField(selectableValue = entry, labelForValue = entry.title)
                        field.view = { SingleSelectionContent(field) }
                        val viewModel = stateHolder as FenneTixViewModel
                        // The entry equal to selectedOption starts with itself as value; a UserOption
                        // entry does so only when no entry equals selectedOption; other entries start null.
                        val current = if (entry == viewModel.selectedOption || (entry is FenneTixViewModel.CreatorOption.UserOption && entries.none { it == viewModel.selectedOption })) entry else null
                        field.value = current
                        // Each field's changes go to a ValueChangeAction of kind 4 on the same
                        // view model.
                        field.onValueChange = ValueChangeAction(4, viewModel)
                        field
                    }
                    // The new fields are inserted into the group at index 1.
                    transaction.add(list, group, 1)
                    group.visibleCondition = ChannelFormFactory.anyHealthCondition
                } else {
                    group.visibleCondition = Condition.False
                }
            }
        }
    }
}
