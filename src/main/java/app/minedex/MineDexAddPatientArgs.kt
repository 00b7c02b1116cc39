/*
 * Navigation arguments for the add-patient screen, rebuilt from a Bundle with a check on every
 * key.
 */
package app.minedex

import android.os.Bundle
import androidx.navigation.NavArgs

data class MineDexAddPatientArgs(
    val team: String,
    val chanSlug: String,
    val patientSlug: String?
) : NavArgs {
    override fun toString(): String =
        "MineDexAddPatientFragmentArgs(team=$team, chanSlug=$chanSlug, patientSlug=$patientSlug)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MineDexAddPatientArgs {
            // The class loader is set before any read so the bundle can unmarshal its contents
            // with this app's classes.
            bundle.setClassLoader(MineDexAddPatientArgs::class.java.classLoader)
            // team and chanSlug must be present and non-null; a missing key and a null value each
            // throw IllegalArgumentException with its own message.
            if(!bundle.containsKey("team")) throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            val team = bundle.getString("team")
                ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
            if(!bundle.containsKey("chanSlug")) throw IllegalArgumentException("Required argument \"chanSlug\" is missing and does not have an android:defaultValue")
            val chanSlug = bundle.getString("chanSlug")
                ?: throw IllegalArgumentException("Argument \"chanSlug\" is marked as non-null but was passed a null value.")
            // patientSlug must be present as a key but may hold null: bundleOf("patientSlug" to
            // null) gives patientSlug == null, while a bundle without the key throws.
            if(!bundle.containsKey("patientSlug")) throw IllegalArgumentException("Required argument \"patientSlug\" is missing and does not have an android:defaultValue")
            val patientSlug = bundle.getString("patientSlug")
            return MineDexAddPatientArgs(team, chanSlug, patientSlug)
        }
    }
}
