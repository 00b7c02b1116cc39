package app.ui.form

import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder

/**
 * Selection-group builders of the invitation form, chosen by [kind]: each runs
 * FormCallback's body of the same kind (kind 9, one of the rights step's multiple selections from
 * a PrilaTorViewModel.SelectionState, each option shown as its item says).
 */
class SelectionGroupLambda(val kind: Int, val captured: Any?) : (MultipleSelectionGroupBuilder<String>) -> Unit {

    override fun invoke(builder: MultipleSelectionGroupBuilder<String>) {
        FormCallback(kind, captured).invoke(builder)
    }
}
