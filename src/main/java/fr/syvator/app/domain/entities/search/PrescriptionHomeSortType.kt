/*
 * Lists the four orderings for the prescription home list. Each ordering becomes the ordered
 * field-direction pairs a search request carries, along with a string resource for its label.
 * EDIT_DATE_RECENT is the default, and isDefault checks identity against it. Unlike the invitation
 * sort, the Moshi adapter passes the whole pair list through, so the two-field patient-name orders
 * reach the request intact.
 */
package fr.syvator.app.domain.entities.search

import com.squareup.moshi.ToJson
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.SlSort

enum class PrescriptionHomeSortType : SlSort {

    EDIT_DATE_RECENT,
    EDIT_DATE_OLDEST,
    PATIENT_NAME_ASCENDING,
    PATIENT_NAME_DESCENDING,
    ;

    companion object {
        private const val LastUpdate = "lastUpdate"
        private const val PatientNames = "patientNames"

        val DEFAULT = EDIT_DATE_RECENT
    }

    override val json: List<Pair<String, Int>>
        get() = when (this) {
            // The two date orders use the same lastUpdate key and differ only in the sign, -1 here
            // and 1 below.
            EDIT_DATE_RECENT -> listOf(LastUpdate to -1)
            EDIT_DATE_OLDEST -> listOf(LastUpdate to 1)
            // Both patient-name orders put patientNames in the chosen direction as the first pair,
            // with lastUpdate ascending second.
            PATIENT_NAME_ASCENDING -> listOf(PatientNames to 1, LastUpdate to 1)
            PATIENT_NAME_DESCENDING -> listOf(PatientNames to -1, LastUpdate to 1)
        }

    val strRes: Int
        get() = when (this) {
            EDIT_DATE_RECENT -> R.string.prescription_home_sort_edit_date_recent
            EDIT_DATE_OLDEST -> R.string.prescription_home_sort_edit_date_oldest
            PATIENT_NAME_ASCENDING -> R.string.prescription_home_sort_patient_name_ascending
            PATIENT_NAME_DESCENDING -> R.string.prescription_home_sort_patient_name_descending
        }

    override val isDefault: Boolean get() = this == DEFAULT

    object Adapter {
        @ToJson
        fun toJson(sort: PrescriptionHomeSortType): List<Pair<String, Int>> = sort.json
    }
}
