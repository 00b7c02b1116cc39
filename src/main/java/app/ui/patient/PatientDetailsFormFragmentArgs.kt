/*
 * Builds the typed navigation arguments for the patient details form from a Bundle, so the
 * fragment gets a team, an optional patient slug and a patient type. fromBundle reads each key in
 * turn and throws on the first rule broken, so a bad bundle never yields a partly filled object.
 */
package app.ui.patient

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.domain.entities.patient.PatientType
import java.io.Serializable

public data class PatientDetailsFormFragmentArgs(
  public val team: String,
  public val patientSlug: String?,
  public val patientType: PatientType,
) : NavArgs {
  public companion object {
    @JvmStatic
    @SuppressWarnings("deprecation", "unchecked", "MissingPermission")
    public fun fromBundle(bundle: Bundle): PatientDetailsFormFragmentArgs {
      // Setting the class loader first lets the bundle restore patientType when it is stored as a
      // parcelled or serialized custom class.
      bundle.setClassLoader(PatientDetailsFormFragmentArgs::class.java.classLoader)
      val __team : String?
      if (bundle.containsKey("team")) {
        __team = bundle.getString("team")
        if (__team == null) {
          throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
      }
      // patientSlug must be present as a key, but its value may be null, unlike team.
      val __patientSlug : String?
      if (bundle.containsKey("patientSlug")) {
        __patientSlug = bundle.getString("patientSlug")
      } else {
        throw IllegalArgumentException("Required argument \"patientSlug\" is missing and does not have an android:defaultValue")
      }
      val __patientType : PatientType?
      if (bundle.containsKey("patientType")) {
        // An enum is Serializable, so this check also accepts enum types.
        if (Parcelable::class.java.isAssignableFrom(PatientType::class.java) ||
            Serializable::class.java.isAssignableFrom(PatientType::class.java)) {
          __patientType = bundle.get("patientType") as PatientType?
        } else {
          throw UnsupportedOperationException(PatientType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value is rejected the same way as a missing key.
        if (__patientType == null) {
          throw IllegalArgumentException("Argument \"patientType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"patientType\" is missing and does not have an android:defaultValue")
      }
      return PatientDetailsFormFragmentArgs(__team, __patientSlug, __patientType)
    }
  }
}
