/*
 * Rebuilds the user field of one form group inside a form transaction. invoke removes the given
 * LightUserFields from the group, then, only when a user is set, adds one disabled field holding
 * that user's data. Selecting that field runs OpenChatAction.
 */
package app.exchange

import app.ui.form2.LightUserField
import app.ui.form2.LightUserFieldData
import app.users.toLightUserFieldData
import fr.syvator.app.domain.entities.FullLightUser
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction

internal class SenderFieldTransaction(
    private val fields: List<LightUserField>,
    private val group: Group,
    private val user: FullLightUser?,
    private val viewModel: ExchangeDetailsViewModel,
) {
    operator fun invoke(transaction: Transaction) {
        transaction.remove(fields, group)
        // A null user leaves the group with no user field.
        val userToCall = user ?: return
        val field: Field<LightUserFieldData> = LightUserField(
            enabled = false,
            onSelect = {
                OpenChatAction(viewModel, userToCall).invoke()
            },
        )
        field.value = userToCall.toLightUserFieldData()
        transaction.add(field, group)
    }
}
