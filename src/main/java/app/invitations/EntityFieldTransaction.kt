/*
 * Adds one search-backed value field to a form group when run as a transaction callback, with its
 * current result already set. One callback runs a local search keyed by this field's tag and
 * passes on the flag it receives. The other reports the captured entity to the view model as the
 * selected option.
 */
package app.invitations

import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import app.ui.search.SearchResultItem
import app.ui.form2.ValueField
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction

class EntityFieldTransaction(
    private val fieldTag: String,
    private val group: Group,
    private val viewModel: PrilaTorViewModel,
    private val entity: Entity,
    private val value: SearchResultItem<app.ui.form2.ResultValue>,
) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        transaction.add(
            field = ValueField(
                conf = fieldTag,
                searchInChat = { withContext ->
                    viewModel.onRequestLocalSearch(
                        fieldTag,
                        withContext,
                    )
                },
                fetchInfo = {
                    viewModel.onEntitiesOptionSelected(
                        selectedEntity = entity,
                    )
                },
            ).apply {
                // The label selects the constructor argument; inside apply, an unqualified value
                // would mean the field's own property.
                this.value = this@EntityFieldTransaction.value
            },
            group = group,
        )
    }
}
