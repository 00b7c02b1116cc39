/*
 * Holds the survey details screen's navigation arguments. fromBundle rebuilds them from a Bundle
 * and requires team, patientSlug and surveyType to be present and non-null.
 */
package patient.survey

import android.os.Bundle
import androidx.navigation.NavArgs

data class PatientSurveyDetailsFragmentArgs(

  val team: String,
  val patientSlug: String,
  val surveyType: String,
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PatientSurveyDetailsFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = PatientSurveyDetailsFragmentArgs::class.java.classLoader
      // Each argument distinguishes two failures with different messages: the key is absent, or
      // the key is present but its value is null.
      val __team : String?
      if (bundle.containsKey("team")) {
        __team = bundle.getString("team")
        if (__team == null) {
          throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
      }
      val __patientSlug : String?
      if (bundle.containsKey("patientSlug")) {
        __patientSlug = bundle.getString("patientSlug")
        if (__patientSlug == null) {
          throw IllegalArgumentException("Argument \"patientSlug\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"patientSlug\" is missing and does not have an android:defaultValue")
      }
      val __surveyType : String?
      if (bundle.containsKey("surveyType")) {
        __surveyType = bundle.getString("surveyType")
        if (__surveyType == null) {
          throw IllegalArgumentException("Argument \"surveyType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"surveyType\" is missing and does not have an android:defaultValue")
      }
      // The result is built only after all three checks pass, so its fields are never null.
      return PatientSurveyDetailsFragmentArgs(__team, __patientSlug, __surveyType)
    }
  }
}
