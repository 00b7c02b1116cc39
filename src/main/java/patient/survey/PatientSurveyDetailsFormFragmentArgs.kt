/*
 * Reads the team, patient slug and survey type from a Bundle. It throws IllegalArgumentException
 * for a missing key or a null required value.
 */
package patient.survey

import android.os.Bundle
import androidx.navigation.NavArgs

data class PatientSurveyDetailsFormFragmentArgs(
  val team: String,
  val patientSlug: String?,
	val surveyType: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PatientSurveyDetailsFormFragmentArgs {
      bundle.classLoader = PatientSurveyDetailsFormFragmentArgs::class.java.classLoader
      val __team : String
      if (bundle.containsKey("team")) {
        __team = bundle.getString("team")?:throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
      }
      // patientSlug may be null, but its key must still exist. A bundle like the one
      // OpenSurveyFormAction builds, which puts the key with null, yields a null slug, while a
      // bundle without the key throws.
      val __patientSlug : String?
      if (bundle.containsKey("patientSlug")) {
        __patientSlug = bundle.getString("patientSlug")
      } else {
        throw IllegalArgumentException("Required argument \"patientSlug\" is missing and does not have an android:defaultValue")
      }
      // surveyType, like team, must be both present and non-null.
      val __surveyType : String
      if (bundle.containsKey("surveyType")) {
        __surveyType = bundle.getString("surveyType")
			  ?:throw IllegalArgumentException("Argument \"surveyType\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"surveyType\" is missing and does not have an android:defaultValue")
      }
      return PatientSurveyDetailsFormFragmentArgs(__team,__patientSlug,__surveyType)
    }
  }
}
