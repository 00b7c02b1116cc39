/*
 * Transaction body that removes a list of fields, then one given field, from a group and commits.
 * If no enabled input field remains afterwards, it adds a fresh response field whenever the view
 * model still reports a free slot. This keeps the user from removing the last usable response.
 */
package poll

import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.fields.InputField

public class RemoveFieldsTransaction(
    private val removedFields: ArrayList<Field<*>>,
    private val group: Group,
    private val field: Field<*>,
    private val viewModel: NewPollViewModel
) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        transaction.remove(removedFields, group)
        transaction.remove(field, group)

        // Committed before the check below, which reads group.fields.
        transaction.commit()


        val hasEnabledField =
            group.fields.any { it is InputField && it.isEnabled }


        if (hasEnabledField) return;


        // A null index means the group is missing or over its field limit, so no replacement is
        // added.
        val index = viewModel.getNextResponseIndex();

        index?.let {
            val field = NewPollViewModel.createResponseField(viewModel);

            transaction.add(field, group, it);
        }
    }
}
