/*
 * Dispatches on kind to one of three unrelated callbacks: setting up a switch field, measuring a
 * pointer's movement, or setting which destination navigation pops back to. Each callback casts
 * its untyped argument, so the wrong type throws.
 */
package app.invitations

import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import androidx.navigation.NavOptionsBuilder
import fr.syvator.app.R
import fr.syvator.app.ui.invitations.SwitchFieldContent
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.SwitchField

// One callback class for several configurations; `kind` picks which one this instance is.
class SwitchFieldConfigurer(private val kind: Int) : (Any) -> Any? {
    override fun invoke(arg: Any): Any? {
        when (kind) {
            0 -> {
                val field = arg as SwitchField
                // The switch starts on and Condition.False hides it, so it keeps its true value
                // without being shown.
                field.value = true
                field.visibleCondition = Condition.False
                field.view = {
                    SwitchFieldContent(
                        switchField = field,
                    )
                }
                return Unit
            }
            // Returns the position change even if the pointer event was already consumed.
            1 -> return (arg as androidx.compose.ui.input.pointer.PointerInputChange).positionChangeIgnoreConsumed()
            else -> {
                (arg as NavOptionsBuilder).popUpTo(R.id.patients_generic_home_fragment)
                return Unit
            }
        }
    }
}
