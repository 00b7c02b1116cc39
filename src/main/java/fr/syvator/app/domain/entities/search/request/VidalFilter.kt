/*
 * A filter for the Vidal search holding the query text, three nullable include switches and a drug
 * or indication type.
 */
package fr.syvator.app.domain.entities.search.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VidalFilter(
    val globalQuery: String? = null,
    val includePresentations: Boolean? = null,
    val includeSpecialties: Boolean? = true,
    val includeVirtualMedicines: Boolean? = true,
    val type: VidalFilterType = VidalFilterType.Drug
): SlFilter<VidalFilter>(), Parcelable {
    /**
     * Neither globalQuery nor type is checked, so an Indication filter with these switch values
     * still counts as default.
     */
    override val isDefault: Boolean
        get() = includePresentations == null
                && includeSpecialties == true
                && includeVirtualMedicines == true

    override fun isSameQuery(query: String?): Boolean = globalQuery == query
    /**
     * Changes only the query and keeps the switches and type.
     */
    override fun customCopy(query: String?): VidalFilter = copy(globalQuery = query)

}
