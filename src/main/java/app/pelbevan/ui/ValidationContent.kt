/*
 * Builds the validation screen's form with the kotoseform DSL. The unary plus adds each group in
 * the order written, so moving a line moves its group. The attachment callback goes only to the
 * history group. The same formActions object is shared by the last three groups.
 */
package app.pelbevan.ui

import actions.ValidationFormActions
import callbacks.ViewModelCallback
import formcontent.TitleGroupContent
import formgroups.FormActionsContent
import formgroups.FormButtonsContent
import formgroups.HistoryGroupContent
import formsections.ActionGroupContent
import formselection.SelectionGroupContent
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.singleSelectionGroup

/**
 * Returns a new form on each call and keeps no state.
 */
internal fun ValidationContent(
    title: String,
    historyAction: List<PelbeVanAggregatedAction>,
    onAttachmentClick: ViewModelCallback,
    formActions: ValidationFormActions,
) = form {
    // Title, history of the action, a single selection and the validation groups
    +group(TitleGroupContent(3, title))

    +group(HistoryGroupContent(3, historyAction, onAttachmentClick))

    +singleSelectionGroup(SelectionGroupContent(3))

    +group(ActionGroupContent(8, formActions))

    +group(FormActionsContent(5, formActions))

    +group(FormButtonsContent(6, formActions))
}
