/*
 * Runs one of three actions picked by kind. Kind 0 invokes target as a plain function, and kind 1
 * starts a form transaction on the group tagged "emails", doing nothing when no such group exists.
 * Any other kind sets target's Boolean state to true.
 */
package app.ui.attachment

import androidx.compose.runtime.MutableState
import app.forms2.TransactionAction
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import io.github.brarotro.kotoseform.formTransaction

class EmailFormHandler(
    private val kind: Int,
    private val target: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> {
                val viewModel = target as RegisterEmailPhoneFormViewModel
                viewModel.form.getGroupByTag("emails")?.let {
                    viewModel.form.formTransaction(init = TransactionAction(
                        viewModel,
                        it
                    ))
                }
            }
            else -> (target as MutableState<Boolean>).value = true
        }
    }
}
