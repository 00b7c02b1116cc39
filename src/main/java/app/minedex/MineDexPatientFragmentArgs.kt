/*
 * Carries the pain-care patient screen's three string arguments to and from a Bundle or a
 * SavedStateHandle under the keys "team", "chanSlug" and "patientSlug". toBundle writes them and
 * fromBundle or fromSavedStateHandle reads them back. Both readers pass each value through
 * required, which throws IllegalArgumentException naming the key when one is absent or null, so
 * all three must be set before the screen reads its arguments.
 */
package app.minedex

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/** The pain-care patient screen's arguments: the team, the channel and the patient's slug. */
data class MineDexPatientFragmentArgs(
    val team: String,
    val chanSlug: String,
    val patientSlug: String,
) : NavArgs {

    /** The team's slug, under the name the add-entry's submit (SubmitEntryAction) reads it by. */
    val slug: String get() = team

    fun toBundle(): Bundle = Bundle().apply {
        putString("team", team)
        putString("chanSlug", chanSlug)
        putString("patientSlug", patientSlug)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MineDexPatientFragmentArgs {
            bundle.classLoader = MineDexPatientFragmentArgs::class.java.classLoader
            return MineDexPatientFragmentArgs(
                required(bundle.getString("team"), "team"),
                required(bundle.getString("chanSlug"), "chanSlug"),
                required(bundle.getString("patientSlug"), "patientSlug"),
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle): MineDexPatientFragmentArgs =
            MineDexPatientFragmentArgs(
                required(handle.get<String>("team"), "team"),
                required(handle.get<String>("chanSlug"), "chanSlug"),
                required(handle.get<String>("patientSlug"), "patientSlug"),
            )

        /**
         * An absent key and a key stored as null both fail here, while an empty string passes as a
         * valid argument.
         */
        private fun required(value: String?, name: String): String =
            value ?: throw IllegalArgumentException("Required argument \"$name\" is missing or null")
    }
}
