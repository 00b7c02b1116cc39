/*
 * Runs one of seven one-argument behaviours, chosen by kind. Most branches configure the builder
 * they receive: navigation pop-up settings or a group tag. They then return Unit. Kind 3 instead
 * returns a Boolean about a form field, and kinds 1 and 2 only check the argument's type.
 */
package app.team.flows

import androidx.navigation.NavOptionsBuilder
import fr.syvator.app.R
import fr.syvator.app.domain.entities.chat.ChatMessage
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.InputField

class ActionLambda(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val navOptionsBuilder = obj as NavOptionsBuilder
                // Pops the back stack up to the specific team home destination, with an empty
                // configuration block.
                navOptionsBuilder.popUpTo(R.id.specific_team_home_fragment, {})
                return Unit
            }
            1 -> {
                obj as ChatMessage
                return Unit
            }
            2 -> {
                obj as InputField
                return Unit
            }
            3 -> {
                val form = obj as Form
                val fieldByTag = form.getFieldByTag("contact-invitation-phone")
                // Yields false when the form has no field tagged "contact-invitation-phone".
                return fieldByTag?.isVisible ?: false
            }
            4 -> {
                (obj as androidx.navigation.PopUpToBuilder).inclusive = false
                return Unit
            }
            5 -> {
                val groupBuilder = obj as GroupBuilder
                groupBuilder.tag = "organization-group"
                return Unit
            }
            else -> {
                // Every kind above 5 falls here and tags the group "documents-group".
                val groupBuilder2 = obj as GroupBuilder
                groupBuilder2.tag = "documents-group"
                return Unit
            }
        }
    }
}
