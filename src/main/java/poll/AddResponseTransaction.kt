/*
 * Transaction body that builds a new response field through the view model and inserts it into the
 * given group at an index chosen before the transaction runs.
 */
package poll

import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction

public class AddResponseTransaction(
    private val viewModel: NewPollViewModel,
    private val group: Group,
    private val index: Int
) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        val field = NewPollViewModel.createResponseField(viewModel);

        transaction.add(field, group, index)
    }
}
