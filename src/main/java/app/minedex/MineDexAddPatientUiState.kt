/*
 * Holds the add-patient form's chosen doctor and its protocol dropdown options; both are empty by
 * default.
 */
package app.minedex

import fr.syvator.app.domain.entities.IAggregatedLightUser
import io.github.brarotro.kotoseform.fields.DropdownOption

data class MineDexAddPatientUiState(
    val doctor: IAggregatedLightUser? = null,
    val protocols: List<DropdownOption<String>> = listOf()
) {
    override fun toString(): String = "UiState(doctor=$doctor, protocols=$protocols)"
}
