/*
 * Holds the team argument for the Vidal home screen and rebuilds it from a navigation Bundle.
 */
package app.ui.vidal

import android.os.Bundle
import androidx.navigation.NavArgs

data class VidalHomeArgs(
    val team: String,
) : NavArgs {
    override fun toString(): String =
        "VidalHomeFragmentArgs(" +
            "team=$team" +
            ")"

    companion object {
        @JvmStatic
        fun fromBundle(
            bundle: Bundle,
        ): VidalHomeArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = VidalHomeArgs::class.java.classLoader
            return VidalHomeArgs(
                team =
                    with(bundle) {
                        // A missing team key and a null team value both throw
                        // IllegalArgumentException, so every returned instance carries a non-null
                        // team.
                        if (containsKey("team")) {
                            getString("team")
                                ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                        } else {
                            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
                        }
                    },
            )
        }
    }

    /** The team the screen was opened for, as OpenIndicationAction names it when it hands it on. */
    val source: String get() = team
}
