/*
 * Runs one of five small actions on an untyped argument, chosen by caseId: setting a pop-up-to
 * step, reading a document's slug, hiding a paragraph field, or adding validation rules to phone
 * and input fields. Each case casts the argument to the type it expects, so a mismatched argument
 * throws ClassCastException.
 */
package app.prescription.documents

import app.fields.MaxLengthRule

class FormFieldConfigurer(private val caseId: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (caseId) {
            0 -> {
                val popUpTo = p as androidx.navigation.PopUpToBuilder
                // Keeps the pop-up-to destination on the back stack.
                popUpTo.inclusive = false
                return kotlin.Unit
            }
            1 -> {
                val document = p as fr.syvator.app.domain.entities.Config.Document
                // Returns the slug rather than Unit, so this case can serve as a key selector.
                return document.slug
            }
            2 -> {
                val element = p as io.github.brarotro.kotoseform.fields.ParagraphField
                element.visibleCondition = io.github.brarotro.kotoseform.Condition.False
                return kotlin.Unit
            }
            3 -> {
                val element = p as io.github.brarotro.kotoseform.fields.PhoneField
                element.addRule(io.github.brarotro.kotoseform.RequiredFieldRule())
                return kotlin.Unit
            }
            else -> {
                // Any caseId other than 0 to 3 ends up here: the field becomes required and is
                // capped at 100 characters.
                val element: io.github.brarotro.kotoseform.fields.InputField = p as io.github.brarotro.kotoseform.fields.InputField
                element.addRule(io.github.brarotro.kotoseform.RequiredFieldRule())
                element.addRule(MaxLengthRule(100))
                return kotlin.Unit
            }
        }
    }
}
