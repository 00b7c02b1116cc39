/*
 * Rebuilds one form group's user fields from a user list within a transaction. It removes every
 * light user field in the group, then, for each role whose key tags a field, inserts one field per
 * user holding that role; selecting such a field removes it.
 */
package app.fennetix

import app.chan.form.PelbeVanForm
import app.users.toLightUserFieldData as toFieldValue
import app.ui.form2.LightUserField
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction

class PelbeVanFormUpdater(
    private val group: Group,
    private val users: List<FullLightUser>,
    private val viewModel: FenneTixViewModel,
    private val form: Form
) : (Transaction) -> Unit {

    override fun invoke(transaction: Transaction) {
        transaction.remove(group.fields.filterIsInstance(LightUserField::class.java), group)
        // The removal is committed on its own before any additions are made.
        transaction.commit()
        PelbeVanForm.roles.forEach { role ->
            val userField =
                group.fields.find { it.tag == role.key }
            userField?.let { field ->
                val currentUsers = users.filter { viewModel.getChanRoleUsers(role.key).contains(it.slug) }
                transaction.add(
                    currentUsers.map {
                        LightUserField().apply {
                            value = it.toFieldValue()
                            onSelect = UserRemovalAction(viewModel, role, this, this@PelbeVanFormUpdater.form, it)
                        }
                    }, group, field.indexInGroup
                )
                transaction.commit()
            }
        }
    }
}
