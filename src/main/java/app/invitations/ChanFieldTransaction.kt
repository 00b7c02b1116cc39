/*
 * Adds one search-backed value field to a form group when run as a transaction callback, with its
 * current result already set. The field's two callbacks route back to the view model: one starts a
 * chat search keyed by this field's tag, and the other looks up the team for the captured chan.
 */
package app.invitations

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import app.ui.search.SearchResultItem
import app.ui.form2.ValueField
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction

class ChanFieldTransaction(
    private val fieldTag: String,
    private val group: Group,
    private val viewModel: PrilaTorViewModel,
    private val chan: Chan,
    private val value: SearchResultItem<app.ui.form2.ResultValue>,
) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        transaction.add(
            field = ValueField(
                conf = fieldTag,
                searchInChat = { searchType ->
                    viewModel.onRequestChatSearch(
                        fieldTag,
                        searchType,
                    )
                },
                fetchInfo = {
                    viewModel.onTeamConsulted(
                        chan,
                    )
                },
            ).apply {
                // The label is needed because a bare value inside apply names the field's own
                // property, so the field would be assigned to itself.
                this.value = this@ChanFieldTransaction.value
            },
            group = group,
        )
    }
}
