package app.compose

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input

/**
 * The location form's speciality groups (FormCallback builds the form with both [kind]s): 6 is the
 * group tagged "speciality-label-group", whose label SpecialtyFormSetup writes once the team user
 * loads; 7 holds the "speciality-field" input that TeamSettingsLocationViewModel fills from the
 * account and reads on submit.
 */
class LocationSpecialityGroup(private val kind: Int) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        with(builder) {
            if (kind == 6) {
                tag = "speciality-label-group"
            } else {
                +input(
                    tag = "speciality-field",
                    label = StringResource(R.string.team_settings_location_form_specialty_defaultValue),
                )
            }
        }
    }
}
