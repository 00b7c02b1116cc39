package app.compose

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input

/**
 * The location form's speciality group (FormCallback builds the form with [kind] 6 here): the group
 * tagged "speciality-label-group" with the "speciality-field" input, the tag and the field that
 * TeamSettingsLocationViewModel fills from the account and the team user and reads on submit.
 */
class LocationSpecialityGroup(private val kind: Int) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        with(builder) {
            tag = "speciality-label-group"
            +input(
                tag = "speciality-field",
                label = StringResource(R.string.team_settings_location_form_specialty_defaultValue),
            )
        }
    }
}
