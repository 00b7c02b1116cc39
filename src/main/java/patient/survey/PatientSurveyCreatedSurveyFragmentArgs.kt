/*
 * Builds a navigation destination's arguments from a Bundle: four required strings and an optional
 * patient title. Each required key must be present and hold a non-null string. Otherwise
 * fromBundle throws IllegalArgumentException naming the argument.
 */
package patient.survey

import android.os.Bundle
import androidx.navigation.NavArgs

data class PatientSurveyCreatedSurveyFragmentArgs(
  val team: String,
	val patient: String,
	val teamType: String,
	val surveySlug: String,
  /** The patient's title, optional (the archive confirmation names the patient with it). */
  val patientTitle: String = "",
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PatientSurveyCreatedSurveyFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any read, so values are
      // unparcelled with the app's classes.
      bundle.classLoader = PatientSurveyCreatedSurveyFragmentArgs::class.java.classLoader
      // A missing key and a key holding null fail with different messages; the same pattern
      // repeats for patient, teamType and surveySlug.
      val __team : String
      if (bundle.containsKey("team")) {
        __team = bundle.getString("team")?:throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
      }
      val __patient : String
      if (bundle.containsKey("patient")) {
        __patient = bundle.getString("patient")
			  ?:throw IllegalArgumentException("Argument \"patient\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"patient\" is missing and does not have an android:defaultValue")
      }
      val __teamType : String
      if (bundle.containsKey("teamType")) {
        __teamType = bundle.getString("teamType")
				?: throw IllegalArgumentException("Argument \"teamType\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"teamType\" is missing and does not have an android:defaultValue")
      }
      val __surveySlug : String
      if (bundle.containsKey("surveySlug")) {
        __surveySlug = bundle.getString("surveySlug")
			  ?:throw IllegalArgumentException("Argument \"surveySlug\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"surveySlug\" is missing and does not have an android:defaultValue")
      }
      // Unlike the other arguments, a missing or null patientTitle falls back to the empty string
      // instead of throwing.
      val __patientTitle : String = bundle.getString("patientTitle") ?: ""
      // Arguments are passed by position, so their order must match the constructor's parameter
      // order.
      return PatientSurveyCreatedSurveyFragmentArgs(__team,__patient,__teamType,__surveySlug,__patientTitle)
    }
  }
}
