/*
 * Applies a pending chan-creator options state to the form's "chanCreator" selection group by
 * running a SelectionAction, built with the view model, inside a form transaction.
 */
package fr.syvator.app.ui.chan.fennetix

import app.ui.auth.SelectionAction
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.formTransaction
import io.github.brarotro.kotoseform.groups.SelectionGroup

class ChanCreatorTransactionHandler(
    private val viewModel: FenneTixViewModel,
) {

    suspend operator fun invoke(form: Form?, pendingState: FenneTixViewModel.ChanCreatorOptions?) {
        // Both the form and a pending state are required; a missing or non-selection group also
        // ends the call without changes.
        if (form == null || pendingState == null) return
        form.getGroupByTag("chanCreator")
            ?.let { it as? SelectionGroup<*> }
            ?.let { group ->
                form.formTransaction { SelectionAction(group, pendingState, viewModel, 1)(this) }
            }
    }
}
