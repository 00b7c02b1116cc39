/*
 * Describes the navigation action to the patient details form, where the slug is always null. Only
 * team and patientType are constructor properties, so the generated equals, copy and component
 * functions use just those two. hashCode and toString are written out so that their output has the
 * shape of a three-property class with a null slug.
 */
package app.ui.patient

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.PatientType
import java.io.Serializable

data class ToPatientsDetailsFormFragment(val team: String, val patientType: PatientType) : NavDirections {
    /**
     * Declared in the body, this sits outside the data-class property set, yet the bundle still
     * gets a patientSlug key holding null. In hashCode, 961 is 31 times 31, placing team two steps
     * ahead of patientType, with the slug as the middle step.
     */
    val patientSlug: String? = null

    override val actionId: Int
        get() = R.id.to_patients_details_form_fragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("team", this.team)
            bundle.putString("patientSlug", this.patientSlug)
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

    // The always-null patientSlug contributes 0 to the hash
    override fun hashCode(): Int = team.hashCode() * 961 + patientType.hashCode()

    /**
     * Prints patientSlug=null as fixed text, since the slug never takes any other value.
     */
    override fun toString(): String =
        "ToPatientsDetailsFormFragment(team=" + team + ", patientSlug=null, patientType=" + patientType + ")"
}
