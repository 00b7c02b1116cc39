/*
 * Holds a team and a type, read either from a navigation Bundle or from a SavedStateHandle; both
 * ways throw IllegalArgumentException when a value is absent.
 */
package patient.survey

import android.os.Bundle
import androidx.navigation.NavArgs

data class PatientSurveyFragmentArgs(
  val team: String,
	val type: String,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PatientSurveyFragmentArgs {
      bundle.classLoader = PatientSurveyFragmentArgs::class.java.classLoader
      val __team : String
      // fromBundle tells a missing key apart from a key holding null and reports each with its own
      // message.
      if (bundle.containsKey("team")) {
        __team = bundle.getString("team")?:throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
      }
      val __type : String
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")?:throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return PatientSurveyFragmentArgs(__team,__type)
    }

    /** The same arguments read from a view model's saved state; both are required. */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: androidx.lifecycle.SavedStateHandle): PatientSurveyFragmentArgs {
      // get returns null both for an absent key and for a stored null, so this path gives one
      // message for both cases, unlike fromBundle.
      val team = savedStateHandle.get<String>("team")
        ?: throw IllegalArgumentException("Required argument \"team\" is missing or null")
      val type = savedStateHandle.get<String>("type")
        ?: throw IllegalArgumentException("Required argument \"type\" is missing or null")
      return PatientSurveyFragmentArgs(team, type)
    }
  }
}
