/*
 * Looks up the form's selection group tagged "chanCreator" and, inside a form transaction, runs a
 * FormBuilderAction's afterNavigation step with the pending creator choice, which may be null.
 */
package fr.syvator.app.ui.chan.fennetix

import app.ui.auth.FormBuilderAction
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.formTransaction
import io.github.brarotro.kotoseform.groups.SelectionGroup

class ChanCreatorSelectionHandler(
    private val viewModel: FenneTixViewModel,
) {
    suspend operator fun invoke(form: Form?, pendingSelection: FenneTixViewModel.CreatorOption?) {
        if (form == null) return
        // Nothing runs if no group has the tag or the tagged group is not a SelectionGroup.
        form.getGroupByTag("chanCreator")
            ?.let { it as? SelectionGroup }
            ?.let { group ->
                form.formTransaction { FormBuilderAction(group = group, pendingSelection = pendingSelection).afterNavigation(it) }
            }
    }
}
