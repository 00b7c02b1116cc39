/*
 * A callback taking a form transaction that asks the email/phone form view model to add an email
 * field to the group given at construction.
 */
package app.forms2

import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction

internal class TransactionAction(
    private val viewModel: RegisterEmailPhoneFormViewModel,
    private val group: Group
) : Function1<Transaction, Unit> {
    override fun invoke(transaction: Transaction) {
        viewModel.addEmailField(
            transaction,
            group
        )
    }
}
