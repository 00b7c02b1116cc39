/*
 * Describes the navigation action from patient details to the form, packing team, an optional
 * patient slug and the patient type into a fresh Bundle on every read of arguments.
 */
package app.ui.patient

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.PatientType
import java.io.Serializable

data class PatientDetailsToForm(
    val team: String,
    val patientSlug: String?,
    val patientType: PatientType,
) : NavDirections {

    override val actionId: Int
        get() = R.id.patient_details_to_form

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("team", team)
            // A null slug is still written, so the key exists with a null value and a reader that
            // checks containsKey sees it as passed.
            result.putString("patientSlug", patientSlug)
            // Parcelable is tried first, so a type implementing both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(PatientType::class.java)) {
                result.putParcelable("patientType", patientType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PatientType::class.java)) {
                result.putSerializable("patientType", patientType as Serializable)
            } else {
                throw UnsupportedOperationException(PatientType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
