/*
 * Replaces a form group's contents with a single label describing the user's specialty. The label
 * text is a string resource obtained through the view model's resource helper. It is formatted
 * with the user's default profession as its only argument.
 */
package app.ui.nav

import fr.syvator.app.R
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import kotlinx.collections.immutable.persistentListOf
import app.text.StringResource

class SpecialtyFormSetup(
    private val group: Group,
    private val viewModel: TeamSettingsLocationViewModel,
    private val user: FullUser?,
) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        // Clearing the group first means it ends this transaction holding only the label added
        // below.
        transaction.remove(group.fields, group)
        val title =
            viewModel.resourceHelper.getStringResource(
                R.string.team_settings_location_form_specialty_defaultValue,
            )
        // When user or profession is null, the format argument is an empty string.
        val args = persistentListOf<String>().addAll(listOf(user?.profession?.default?.toString().orEmpty()))
        val stringResource = StringResource(title, args)
        val appearance = LabelFieldAppearance.Default
        // Uses the default label appearance, unlike the hint style used for the empty-location
        // label in PostalCodeFormSetup.
        val labelField = LabelField(title = stringResource, appearance = appearance)
        val field = labelField
        transaction.add(field, group)
    }
}
