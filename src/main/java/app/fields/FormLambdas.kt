/*
 * One function object whose behaviour is picked by caseIndex, each case casting its argument to a
 * different type; a wrong type throws ClassCastException.
 */
package app.fields

import app.text.StringResource
import fr.syvator.app.domain.entities.Config
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.LocalDateField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import java.time.LocalDate

class FormLambdas(val caseIndex: Int) : kotlin.jvm.functions.Function1<Any, Any> {
    override fun invoke(node: Any): Any {
        when (caseIndex) {
            // Case 0 ignores the string resource and returns a bare format placeholder.
            0 -> {
                val stringResource = node as StringResource

                return "%s"
            }
            // Case 1 tells whether the document has no parent.
            1 -> {
                val document = node as Config.Document

                return (document.idParent == null)
            }
            // Case 2 is true only when the snoozed planning team group is a single selection group
            // holding at least one field.
            2 -> {
                val form = node as Form

                val g = (form.getGroupByTag("snoozed-planning-team-group") as? SelectionGroup.Single<*>)?.fields

                return !(g == null || g.isEmpty())
            }
            else -> {
                val f = node as LocalDateField

                f.value = LocalDate.now()

                return Unit
            }
        }
    }
}
