package app.forms2

import app.prescription.filter.PrescriptionHomeFiltersViewModel
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import io.github.brarotro.kotoseform.fields.DropDownField

/**
 * Drop-down inits of the prescription home filters, chosen by [kind]: each starts on the value of
 * the view model's current filters (kind 2: "doctorSign", any other kind: "lastDownload").
 */
class FieldConfigLambda(val kind: Int, val captured: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        val filters = (captured as PrescriptionHomeFiltersViewModel).filters
        when (kind) {
            2 -> (arg as DropDownField<PrescriptionHomeFilters.DoctorSign>).value = filters.doctorSign
            else -> (arg as DropDownField<PrescriptionHomeFilters.LastDownload>).value = filters.lastDownload
        }
        return Unit
    }
}
