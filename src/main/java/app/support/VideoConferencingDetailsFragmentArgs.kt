/*
 * Holds the team and id navigation arguments of the video conferencing details screen and rebuilds
 * them from a Bundle, where both must be present and non-null strings.
 */
package app.support

import android.os.Bundle
import androidx.navigation.NavArgs

public data class VideoConferencingDetailsFragmentArgs(
    val team: String,
    val id: String,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): VideoConferencingDetailsFragmentArgs {
            // The class loader is set before any read so the bundle unparcels with this class's
            // loader.
            bundle.classLoader =
                    VideoConferencingDetailsFragmentArgs::class.java.classLoader
            // A missing key and a key holding null fail with different messages, but both throw
            // IllegalArgumentException.
            require(bundle.containsKey("team")) { "Required argument \"team\" is missing and does not have an android:defaultValue" }
            val team : kotlin.String?
            team = bundle.getString("team")
            if (team == null) {
                throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
            }
            require(bundle.containsKey("id")) { "Required argument \"id\" is missing and does not have an android:defaultValue" }
            val id : kotlin.String?
            id = bundle.getString("id")
            if (id == null) {
                throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            }
            return VideoConferencingDetailsFragmentArgs(team, id)
        }
    }
}
