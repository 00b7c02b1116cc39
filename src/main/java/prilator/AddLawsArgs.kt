/*
 * Carries the team and entity navigation arguments, both required and non-null, and rebuilds them
 * from a Bundle. fromBundle checks team first and entity second; a missing key or a null value for
 * either throws IllegalArgumentException naming that argument.
 */
package prilator

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddLawsArgs(
    val team: String,
    val entity: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddLawsArgs {
            // The class loader is set before any read, so the bundle unpacks its contents with
            // this class's loader.
            if (bundle.apply { classLoader = AddLawsArgs::class.java.classLoader }.containsKey("team")) {
                val team : String?
                team = bundle.getString("team")
                if (team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                }
                val entity : String?
                if (!bundle.containsKey("entity")) {
                    // For example, a bundle with only team set fails here even though team was
                    // valid.
                    throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
                }
                entity = bundle.getString("entity")
                return if (entity != null) {
                    prilator.AddLawsArgs(team = team, entity = entity)
                } else {
                    throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
