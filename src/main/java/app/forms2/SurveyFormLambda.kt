/*
 * Chooses by kind among a paragraph setup, a no-op, and navigation options that pop back to the
 * survey patients details screen.
 */
package app.forms2

import androidx.navigation.NavOptionsBuilder
import kotlinx.collections.immutable.persistentListOf
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.ParagraphField

/**
 * Several lambdas in one class; [kind] selects which one runs.
 */
class SurveyFormLambda(val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val field = arg as ParagraphField
                field.value = persistentListOf()
                // Visible only while the paragraph has content, the reverse of FormInitializer
                // kind 0.
                field.visibleCondition = Condition(arrayOf("invitationParagraph")) { !field.value.isNullOrEmpty() }
                Unit
            }
            1 -> Unit
            else -> {
                val navOptions = arg as NavOptionsBuilder
                // Every kind other than 0 or 1 takes this branch.
                navOptions.popUpTo(R.id.survey_patients_details_fragment)
                Unit
            }
        }
    }
}
