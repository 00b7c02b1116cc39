/*
 * Rebuilds a form group inside a transaction from the account's saved location. When both city and
 * postal code are present, it adds a prefilled postal code field and hides the field passed in.
 * The new field's VisibilityAction can later clear the group and show that field again. Otherwise
 * it adds an empty-location hint label.
 */
package app.ui.nav

import fr.syvator.app.R
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.fields.LabelField
import app.text.StringResource
import app.ui.form2.ZipCodeField
import app.ui.form2.ZipCodeFieldData
import app.ui.nav.VisibilityAction as SearchAction

class PostalCodeFormSetup(
    private val group: Group,
    private val account: Account?,
    private val field: Field<*>,
    private val viewModel: TeamSettingsLocationViewModel,
) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        // Clearing the group first means repeated calls replace its fields rather than stacking
        // new ones on top.
        transaction.remove(group.fields, group)
        if (account?.location?.city != null && account.location.postalCode != null) {
            val searchAction = SearchAction(viewModel, this.field, group)
            val city = account.location.city
            val postalCode = account.location.postalCode
            val field: Field<ZipCodeFieldData> = ZipCodeField(searchAction, city, postalCode)
            val value = ZipCodeFieldData(account.location.city, account.location.postalCode)
            field.value = value
            transaction.add(field, group)
            // Hides the field passed in while the saved code is displayed; VisibilityAction later
            // sets this condition back to true.
            this.field.visibleCondition = Condition.False
        } else {
            val label = StringResource(R.string.team_settings_professional_information_location_empty)
            val field = LabelField("no-postalCode", label, LabelStyle.Hint)
            transaction.add(field, group)
        }
    }
}
