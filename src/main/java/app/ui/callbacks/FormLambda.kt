/*
 * A single-argument setup callback. Both branches change the argument they receive and return
 * Unit.
 */
package app.ui.callbacks

import module.FormBuilderLambda as FormConditionLambda
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Element
import io.github.brarotro.kotoseform.fields.LabelField
import kotlin.Unit

/**
 * Kind 0 expects a androidx.navigation.PopUpToBuilder and sets its inclusive to false. Any other kind expects a LabelField.
 */
class FormLambda(
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? =
        when (kind) {
            0 -> {
                val popUpTo = p0 as androidx.navigation.PopUpToBuilder
                popUpTo.inclusive = false
                Unit
            }
            else -> {
                // A non-LabelField argument throws ClassCastException.
                val element: Element<*> = p0 as LabelField
                // The label is visible only when the lambda, which delegates to
                // FormConditionLambda(5), returns true. The condition names the
                // contact-invitation-firstname field.
                element.visibleCondition = Condition(
                    arrayOf(
                        "contact-invitation-firstname",
                    ),
                    { FormConditionLambda(5)(it) as Boolean },
                )
                Unit
            }
        }
}
