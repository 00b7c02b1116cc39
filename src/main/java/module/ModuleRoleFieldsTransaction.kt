/*
 * Rebuilds the user rows in a tagged form group. It removes every LightUserField in the group,
 * then, for each role key that matches a field tag, adds one LightUserField per user allowed for
 * that role at that field's index. Each new row carries a RemoveRoleUserAction bound to its role,
 * its user and the row itself. Every change is committed before the next index is read, so
 * positions reflect the rows already removed or added.
 */
package module

import app.ui.form2.LightUserField
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Transaction
import app.prescription.documents.LightUserFieldMapper

class ModuleRoleFieldsTransaction(
    private val form: Form,
    private val groupTag: String,
    private val usersByRole: Map<String, Any?>,
    private val users: List<FullLightUser>,
    private val viewModel: ChanModuleConfigViewModel,
) : Function1<Transaction, Unit> {
    override fun invoke(transaction: Transaction) {
        // If no group has this tag, nothing is removed or added.
        val group = form.getGroupByTag(groupTag) ?: return

        val fieldsToRemove = group.fields.filterIsInstance<LightUserField>()
        transaction.remove(fieldsToRemove, group)
        // The removal is committed before any index is read, so indexInGroup is measured on the
        // group without the old user rows.
        transaction.commit()

        usersByRole.forEach { entry ->
            val field = group.fields.firstOrNull { it.tag == entry.key }
            if (field != null) {
                val index = field.indexInGroup
                // Modules other than ASTHMA and EXCHANGE keep every user. EXCHANGE roles other
                // than "doctor" and "technician" keep none.
                val filteredUsers = users.filter { user ->
                    when (viewModel.moduleConfig.module) {
                        ChanModule.ASTHMA -> {
                            // For ASTHMA a user is kept only if their slug is in the view model's
                            // list for this role.
                            viewModel.users.getUsersForRole(entry.key as String).contains(user.slug)
                        }
                        ChanModule.EXCHANGE -> {
                            val usersList = when (entry.key as String) {
                                "doctor" -> viewModel.primaryUsers.toList()
                                "technician" -> viewModel.secondaryUsers.toList()
                                else -> emptyList()
                            }
                            usersList.contains(user.slug)
                        }
                        else -> true
                    }
                }
                val userFields = filteredUsers.map { user ->
                    LightUserField().apply {
                        // Inside apply, this is the new row, so the action removes this row and no
                        // other.
                        value = LightUserFieldMapper.toFieldData(user)
                        onAction = RemoveRoleUserAction(viewModel, entry, user, this@ModuleRoleFieldsTransaction.form, this)
                    }
                }
                transaction.add(userFields, group, index)
                // Committing after each role means the next role's indexInGroup is read after this
                // role's rows have been added.
                transaction.commit()
            }
        }
    }
}
