package app.ui.auth

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label

/**
 * Form groups selected by [kind]. Kind 1 (app/forms2/FormDispatchLambda kind 0, the register form's
 * second group) is the identity group: the "firstname", "lastname" and "email" inputs, each under
 * its label, that RegisterFormViewModel.register() reads. No other kind is built.
 */
class DispatchLambda(
    val kind: Int,
    val captured: Any?,
) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        when (kind) {
            1 -> with(builder) {
                +label(text = StringResource(R.string.firstname_label))
                +input("firstname", placeholder = StringResource(R.string.firstname_label))
                +label(text = StringResource(R.string.lastname_label))
                +input("lastname", placeholder = StringResource(R.string.lastname_label))
                +label(text = StringResource(R.string.email))
                +input("email", placeholder = StringResource(R.string.email))
            }
            else -> Unit
        }
    }
}
