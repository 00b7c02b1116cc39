/*
 * Rebuilds the four navigation arguments of the add-survey form from a Bundle and prints them
 * readably. fromBundle reads team, patient and survey as required non-null strings, and
 * nextSurveySlug as a key that must exist but may hold null. Any missing key, or a null in a
 * required value, throws IllegalArgumentException before an instance is built.
 */
package patient.survey

import android.os.Bundle
import androidx.navigation.NavArgs

data class PatientSurveyAddSurveyFormFragmentArgs(
    val team: String,
    val patient: String,
    val survey: String,
    val nextSurveySlug: String?
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PatientSurveyAddSurveyFormFragmentArgs {
            // The class loader is set before any value is read, so the Bundle unparcels with this
            // class's loader.
            bundle.classLoader = PatientSurveyAddSurveyFormFragmentArgs::class.java.classLoader
            val team : String?
            if (bundle.containsKey("team")) {
                team = bundle.getString("team")
                // A key that is present but maps to null is rejected separately from a missing
                // key, so the two cases give different messages.
                if (team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val patient : String?
            if (bundle.containsKey("patient")) {
                patient = bundle.getString("patient")
                if (patient == null) {
                    throw IllegalArgumentException("Argument \"patient\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"patient\" is missing and does not have an android:defaultValue")
            }
            val survey : String?
            if (bundle.containsKey("survey")) {
                survey = bundle.getString("survey")
                if (survey == null) {
                    throw IllegalArgumentException("Argument \"survey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"survey\" is missing and does not have an android:defaultValue")
            }
            val nextSurveySlug : String?
            if (bundle.containsKey("nextSurveySlug")) {
                // Unlike the other three, a stored null is accepted here: a Bundle with
                // nextSurveySlug mapped to null yields an instance whose nextSurveySlug is null,
                // while a Bundle without the key throws.
                nextSurveySlug = bundle.getString("nextSurveySlug")
            } else {
                throw IllegalArgumentException("Required argument \"nextSurveySlug\" is missing and does not have an android:defaultValue")
            }
            return PatientSurveyAddSurveyFormFragmentArgs(team, patient, survey, nextSurveySlug)
        }
    }

    /**
     * Lists every argument in declaration order, in the same shape the data class would print.
     */
    override fun toString(): String {
        return "PatientSurveyAddSurveyFormFragmentArgs(" +
                "team=$team, " +
                "patient=$patient, " +
                "survey=$survey, " +
                "nextSurveySlug=$nextSurveySlug" +
                ")"
    }
}
