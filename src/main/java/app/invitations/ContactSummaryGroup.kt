/*
 * Fills a form group with the contact summary. It first adds a paragraph built from the view
 * model's submit result, then a button that hands control back to the view model to end the step.
 */
package app.invitations

import app.forms2.GroupContentLambda
import fr.syvator.app.ui.invitations.FormParagraphAppearance
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.buttonField
import app.text.StringResource
import fr.syvator.app.R

class ContactSummaryGroup(
    private val viewModel: PrilaTorViewModel,
    private val summaryStep: PrilaTorViewModel.SubmitResult.FormAction,
) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        // The paragraph is added before the button, so the summary comes first in the group's
        // order.
        with(builder) {
            +paragraph(
                appearance = FormParagraphAppearance,
                // One line a kind of outcome, with its count.
                init = { GroupContentLambda(4, summaryStep).invoke(this) },
            )
            +buttonField(
                tag = "contact-summary-end",
                title = StringResource(R.string.invitation_contact_summary_step_button),
                onClick = viewModel::onContactSummaryEndButtonClicked,
            )
        }
    }
}
