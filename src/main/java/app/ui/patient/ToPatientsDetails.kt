/*
 * Describes the navigation action to patient details, packing team, a non-null patient slug and
 * the patient type into a new Bundle on every read of arguments.
 */
package app.ui.patient

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.PatientType
import java.io.Serializable

data class ToPatientsDetails(val team: String, val patientSlug: String, val patientType:
    PatientType) : NavDirections {
    override val actionId: Int
        get() = R.id.to_patients_details

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("team", this.team)
            bundle.putString("patientSlug", this.patientSlug)
            // Parcelable is checked before Serializable, so a type implementing both is stored as
            // Parcelable. A type implementing neither makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(PatientType::class.java)) {
                bundle.putParcelable("patientType", this.patientType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PatientType::class.java)) {
                bundle.putSerializable("patientType", this.patientType as Serializable)
            } else {
                throw UnsupportedOperationException(PatientType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
}
