/*
 * Puts a chosen city and postal code into a form group as a prefilled postal code field. That
 * field's VisibilityAction can later clear the group and show the given postal code field again.
 */
package app.ui.nav

import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.fields.LabelField
import app.ui.form2.ZipCodeField
import app.ui.form2.ZipCodeFieldData

class PostalCodeSearchAction(
    private val city: String,
    private val postalCode: String,
    private val group: Group,
    private val viewModel: TeamSettingsLocationViewModel,
    private val postalCodeField: Field<*>,
) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        val callback = VisibilityAction(viewModel, postalCodeField, group)
        val field: Field<ZipCodeFieldData> = ZipCodeField(callback, city, postalCode)
        val value = ZipCodeFieldData(city, postalCode)
        field.value = value
        transaction.add(field, group)
        // Removes the label fields, such as the empty-location hint that PostalCodeFormSetup adds
        // when no location is saved.
        val labelFields = group.fields.filterIsInstance<LabelField>()
        transaction.remove(labelFields, group)
    }
}
