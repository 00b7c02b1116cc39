/*
 * Dispatches on kind to one of three unrelated callbacks, each of which casts its untyped
 * argument. Passing the wrong argument type throws ClassCastException.
 */
package app.invitations

import androidx.navigation.PopUpToBuilder
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.groups.SelectionGroup

// One callback class for several form steps; `kind` picks which one this instance is.
class FormStepHandler(private val kind: Int) : (Any) -> Any? {
    override fun invoke(arg: Any): Any? {
        when (kind) {
            0 -> {
                with(arg as GroupBuilder) {
                    +InvitationContactField("contact-invitation-progress")
                }
                return Unit
            }
            1 -> {
                val form = arg as Form
                // Gives true only when the group tagged actionPlanning is a single selection whose
                // value is "start". A missing group, or a group of another type, gives false.
                return (form.getGroupByTag("actionPlanning") as? SelectionGroup.Single<*>)?.selectedValue == "start"
            }
            else -> {
                (arg as PopUpToBuilder).inclusive = false
                return Unit
            }
        }
    }
}
