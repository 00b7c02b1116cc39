/*
 * Reads the directory home's one required "team" argument from a navigation bundle, and throws
 * when the key is missing or holds null.
 */
package app.compose2

import android.os.Bundle
import androidx.navigation.NavArgs

/** The directory home's navigation arguments (nav_graph's directory_fragment: "team"), as DirectoryHomeFragment reads them. */
data class DirectoryHomeFragmentArgs(val team: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DirectoryHomeFragmentArgs {
            bundle.classLoader = DirectoryHomeFragmentArgs::class.java.classLoader
            // An absent key and a key holding null each throw IllegalArgumentException, with
            // different messages, so the two cases can be told apart.
            val team = if (bundle.containsKey("team")) {
                bundle.getString("team")
                    ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            return DirectoryHomeFragmentArgs(team)
        }
    }
}
