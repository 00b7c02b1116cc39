/*
 * Dispatches on the constructor index: each branch casts its argument and either returns a value,
 * an Int times four or a team's name, or configures a navigation or form object and returns Unit.
 */
package app.conference

import androidx.navigation.PopUpToBuilder
import fr.syvator.app.domain.entities.Account
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.fields.InputField

class MultiCaseFunction(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                p as Int
                return p * 4
            }
            1 -> {
                p as Account.TeamImpl
                return p.name
            }
            2 -> {
                p as PopUpToBuilder
                // Inclusive also removes the popUpTo target destination itself from the back
                // stack.
                p.inclusive = true
                return Unit
            }
            else -> {
                // Every index other than 0 to 2 lands here and makes the field required.
                p as InputField
                p.addRule(RequiredFieldRule())
                return Unit
            }
        }
    }
}
