/*
 * This form-transaction step swaps a group's user fields for one disabled field per user.
 * Selecting a field opens a chat with that user.
 */
package app.exchange

import app.users.toLightUserFieldData
import app.ui.form2.LightUserField
import fr.syvator.app.domain.entities.FullLightUser
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction

class ServiceDoctorFieldsUpdate(
    private val fields : java.util.ArrayList<LightUserField>,
    private val group : Group,
    private val users : List<FullLightUser>,
    private val viewModel: ExchangeDetailsViewModel,
) : Function1<Transaction, Unit> {
    override fun invoke(transaction : Transaction) {
        // The old fields are removed first, so repeated updates replace the entries instead of
        // stacking them. The caller passes a copied list, so this removal does not iterate the
        // group's own collection.
        transaction.remove(fields, group)
        // The list is presized to the user count. An empty user list leaves the group with no user
        // fields.
        val addedFields = ArrayList<LightUserField>(users.size)
        for(user in users) {
            val field = LightUserField(
                enabled = false,
                onSelect = ExchangeChatAction(viewModel, user)
            )
            field.value = user.toLightUserFieldData()
            addedFields += field
        }
        transaction.add(addedFields, group)
    }
}
