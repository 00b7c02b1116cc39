package app.invitations

import fr.syvator.app.ui.invitations.FormParagraphAppearance
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.buttonField
import app.text.StringResource
import fr.syvator.app.R

/**
 * Builds the contact summary step. Unary plus adds each element to the group in order, so the
 * paragraph showing summaryStep comes before the button ending the step.
 */
class ContactSummaryGroup(
    private val viewModel: PrilaTorViewModel,
    private val summaryStep: PrilaTorViewModel.FormAction,
) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        with(builder) {
            +paragraph(
                appearance = FormParagraphAppearance,
                content = { PrilaTorFragment.contactSummaryContent(summaryStep) },
            )
            +buttonField(
                builder = "contact-summary-end",
                text = StringResource(R.string.invitation_contact_summary_step_button),
                onClick = viewModel::onContactSummaryEndButtonClicked,
            )
        }
    }
}
