/*
 * Stores the given account, possibly null, on the view model, rewrites the current form's values
 * in one form transaction, then re-evaluates each group's visibility.
 */
package fr.syvator.app.ui.account.information

import fr.syvator.app.domain.entities.Account
import io.github.brarotro.kotoseform.formTransaction

class AccountFormRefreshCoroutine(
    private val viewModel: AccountInformationViewModel,
    private val account: Account?
) {
    fun invokeSuspend() {
        viewModel.account = account
        val currentForm = viewModel.currentForm()
        currentForm.formTransaction {
            viewModel.updateFormValues(this)
        }
        // This runs after the transaction so that visibility is judged on the updated values.
        currentForm.groups.forEach { it.evaluateVisibility() }
    }
}
