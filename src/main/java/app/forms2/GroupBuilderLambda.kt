/*
 * Provides the content of the registration form's first group and several Boolean checks on a
 * Form, chosen by selector.
 */
package app.forms2

import app.ui.compose.SsoInfoField
import app.ui.form.FormConfigurator
import fr.syvator.app.ui.register.RegisterFormViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.SwitchField

class GroupBuilderLambda(
    val selector: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            val groupBuilder = p1 as GroupBuilder
            with(groupBuilder) {
                +title("teamName")
                +paragraph("invitationIsNullParagraph", RegisterFormViewModel.ParagraphAppearanceFactory) {
                    FormInitializer(0)(this)
                }
                +paragraph("invitationParagraph", RegisterFormViewModel.ParagraphAppearanceFactoryAlt) {
                    SurveyFormLambda(0)(this)
                }
                val builder = SsoInfoField()
                val tag = "ssoInfo"
                // The condition is given the ssoInfo tag and delegates its answer to
                // FormConfigurator with selector 1 over the same field.
                builder.visibleCondition = Condition(arrayOf(tag)) { FormConfigurator(1, builder)(it) as Boolean }
                +builder
            }
            Unit
        }

        1 -> false
        2 -> {
            val form = p1 as Form
            // True only when a field tagged service exists and holds a non-null value.
            form.getFieldByTag("service")?.value != null
        }

        else -> {
            // Every other selector reads skipFirstEvaluation; a missing field, a field that is not
            // a SwitchField, or a null value gives false.
            val form = p1 as Form
            val field = form.getFieldByTag("skipFirstEvaluation") as? SwitchField
            field?.value == true
        }
    }
}
