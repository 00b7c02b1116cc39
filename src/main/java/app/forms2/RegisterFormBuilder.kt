/*
 * Fills a form group with a team-name title, two paragraphs with different appearances, and an SSO
 * info field whose visibility depends on the "ssoInfo" key.
 */
package app.forms2

import app.ui.compose.SsoInfoField
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel.Companion.ParagraphAppearanceAlt
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel.Companion.ParagraphAppearanceDefault
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.title

internal class RegisterFormBuilder : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        with(builder) {
            +title("teamName")
            +paragraph(
                "invitationIsNullParagraph",
                ParagraphAppearanceDefault
            ) { }
            +paragraph(
                "invitationParagraph",
                ParagraphAppearanceAlt
            ) { }
            +SsoInfoField().apply {
                // The condition lists "ssoInfo" as the key it depends on and holds while value is
                // non-null, so the field hides when that value is null.
                visibleCondition = Condition(arrayOf("ssoInfo")) {
                    value != null
                }
            }
        }
    }
}
