/*
 * Rebuilds the team and type navigation arguments of the survey type bottom sheet from a Bundle.
 * Both are required non-null strings: a missing key and a key mapped to null each throw
 * IllegalArgumentException with their own message. Team is checked first, so a Bundle lacking both
 * reports only team.
 */
package patient.survey

import android.os.Bundle
import androidx.navigation.NavArgs

data class PatientSurveyTypeBottomSheetArgs(
    val team: String,
    val type: String
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PatientSurveyTypeBottomSheetArgs {
            // Set before reading, so unparcelling uses this class's loader.
            bundle.classLoader = PatientSurveyTypeBottomSheetArgs::class.java.classLoader
            val team : String?
            if (bundle.containsKey("team")) {
                team = bundle.getString("team")
                if (team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val type : String?
            if (bundle.containsKey("type")) {
                type = bundle.getString("type")
                // A present key holding null fails here rather than reaching the non-null
                // constructor parameter.
                if (type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return PatientSurveyTypeBottomSheetArgs(team, type)
        }
    }

    /**
     * Prints both arguments in declaration order.
     */
    override fun toString(): String {
        return "PatientSurveyTypeBottomSheetArgs(" +
                "team=$team, " +
                "type=$type" +
                ")"
    }
}
