/*
 * Ties each of the three include switches of VidalFilter to a label resource, to a check of
 * whether it is on, and to a copy of the filter with that switch flipped.
 */
package fr.syvator.app.domain.entities.search.request

import androidx.annotation.StringRes

import fr.syvator.app.R

enum class VidalFilterSwitchDefinition {
    VIRTUAL_MEDICINES, SPECIALTIES, PRESENTATIONS;

    @get:StringRes
    val strRes : Int get() = when (this) {
        VIRTUAL_MEDICINES -> R.string.vidal_filter_switch_virtual_medicines
        SPECIALTIES -> R.string.vidal_filter_switch_specialties
        PRESENTATIONS -> R.string.vidal_filter_switch_presentations
    }

    fun isEnable(filter: VidalFilter) : Boolean {
        val value = when (this) {
            VIRTUAL_MEDICINES -> filter.includeVirtualMedicines
            SPECIALTIES -> filter.includeSpecialties
            PRESENTATIONS -> filter.includePresentations
        }
        // A null switch counts as off, so the default null presentations value reads as disabled.
        return value ?: false
    }

    /**
     * Every value other than true becomes true and true becomes false, so a null switch turns on
     * at its first toggle.
     */
    fun toggle(filter: VidalFilter) : VidalFilter = when (this) {
        VIRTUAL_MEDICINES -> filter.copy(includeVirtualMedicines = filter.includeVirtualMedicines != true)
        SPECIALTIES -> filter.copy(includeSpecialties = filter.includeSpecialties != true)
        PRESENTATIONS -> filter.copy(includePresentations = filter.includePresentations != true)
    }
}
