/*
 * Dispatches on a selector to build the registration form, rebuild an exchange form's body ahead
 * of its footer, toggle a switch from a state, or update one entry of a SecuritySecret. The
 * captured and capturedOther values carry each branch's inputs.
 */
package app.forms2

import app.cache.FormActionCallback
import app.datasource2.ProfessionStore
import app.exchange2.ExchangeCreateViewModel
import app.ui.auth.DispatchLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListScope
import fr.syvator.app.crypto.SecuritySecret
import fr.syvator.app.ui.register.RegisterFormViewModel
import io.github.brarotro.kotoseform.Group
import professions.ProfessionData
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.SwitchField
import timber.log.Timber

class FormDispatchLambda(
    val selector: Int,
    val captured: Any?,
    val capturedOther: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            val formBuilder = p1 as FormBuilder
            with(formBuilder) {
                +group { GroupBuilderLambda(0)(this) }
                val viewModel = captured as RegisterFormViewModel
                +group { DispatchLambda(1, viewModel)(this) }
                +group { GroupContentLambda(0, viewModel)(this) }
                +group { FormActionCallback(2, viewModel)(this) }
                +group { RegisterFormLambda2(ProfessionData(capturedOther as ProfessionStore), viewModel)(this) }
            }
            Unit
        }

        1 -> {
            val transaction = p1 as Transaction
            val vm = captured as ExchangeCreateViewModel
            ExchangeCreateViewModel.removeBodyGroups(transaction, vm.form)
            // The removal is committed before the footer is looked up, so the footer index is read
            // after the body groups are removed.
            transaction.commit()
            val index = vm.form.groups.indexOfFirst { it.tag == "footer" }
            // With no group tagged footer, the new groups are not added and only a warning is
            // logged; otherwise they are inserted at the footer's index, ahead of the footer.
            if (index == -1) {
                Timber.w("Footer group not found")
            } else {
                transaction.add(capturedOther as List<Group>, index)
            }
            Unit
        }

        2 -> {
            val state = capturedOther as State<*>
            val switchField = captured as SwitchField
            // A null state value counts as false, so the switch becomes true; a true state makes
            // it false.
            switchField.value = !(state.value as Boolean? ?: false)
            Unit
        }

        3 -> {
            val secret = p1 as SecuritySecret
            val key = captured as String
            // A key with no entry starts from SecuritySecretEntry(0) before the update function
            // runs; the added pair replaces that key's entry and copy returns a new secret.
            val entry = secret.entries[key] ?: SecuritySecret.SecuritySecretEntry(0)
            val updated = (capturedOther as Function1<SecuritySecret.SecuritySecretEntry, SecuritySecret.SecuritySecretEntry>).invoke(entry)
            val updatedEntries = secret.entries + (key to updated)
            secret.copy(entries = updatedEntries)
        }

        else -> { // 4
        }
    }
}
