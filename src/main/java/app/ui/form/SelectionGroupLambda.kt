package app.ui.form

import fr.syvator.app.ui.invitations.PrilaTorViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.selectableField

/**
 * Selection-group builders of the invitation form, chosen by [kind]. Kind 9 builds one of the
 * rights step's multiple selections from a PrilaTorViewModel.SelectionState: the group takes the
 * state's tag and title and shows while it has items; each item is a choice whose value is its tag
 * (what PrilaTorViewModel.isSelected looks for), visible as the item says, and reporting its tag
 * and whether it is now chosen to the item's callback, when there is one.
 */
class SelectionGroupLambda(val kind: Int, val captured: Any?) : (MultipleSelectionGroupBuilder<String>) -> Unit {

    override fun invoke(builder: MultipleSelectionGroupBuilder<String>) {
        val state = captured as PrilaTorViewModel.SelectionState
        builder.tag = state.tag
        builder.title = state.title
        builder.visibleCondition = Condition(state.isVisible())
        for (item in state.items) {
            builder.unaryPlus(
                builder.selectableField(tag = item.tag, selectableValue = item.tag, labelForValue = item.label) {
                    visibleCondition = Condition(item.isVisible())
                    item.onValueChange?.let { callback -> onValueChange = { callback(item.tag, it != null) } }
                }
            )
        }
    }
}
