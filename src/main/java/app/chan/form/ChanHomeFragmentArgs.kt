/*
 * Holds a single navigation argument, the team string, and rebuilds it from a Bundle, failing fast
 * when that key is absent or null.
 */
package app.chan.form

import android.os.Bundle

import androidx.navigation.NavArgs

data class ChanHomeFragmentArgs(
    val team: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChanHomeFragmentArgs {
            bundle.classLoader = ChanHomeFragmentArgs::class.java.classLoader
            // An absent key and a key that is present with a null value raise different
            // IllegalArgumentException messages.
            if (!bundle.containsKey("team")) {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            return ChanHomeFragmentArgs(
                team = bundle.getString("team")
                    ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
