/*
 * Reads the read-only video conferencing screen's navigation arguments out of a Bundle. fromBundle
 * checks the keys in turn (team, id, chan, then modalId) and throws IllegalArgumentException at
 * the first one that is missing. All four keys must therefore be present, even though chan and
 * modalId may hold null.
 */
package app.support

import android.os.Bundle
import androidx.navigation.NavArgs

public data class VideoConferencingReadOnlyMBSFragmentArgs(
    public val team: String,
    public val id: String,
    public val chan: String?,
    public val modalId: String?,
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): VideoConferencingReadOnlyMBSFragmentArgs {
            // Sets the class loader before any read, so values in the bundle are unparcelled with
            // this app's classes.
            bundle.classLoader = VideoConferencingReadOnlyMBSFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("team")) {
                throw IllegalArgumentException(
                    "Required argument \"team\" is missing and does not have an android:defaultValue",
                )
            }
            // A team key that is present but holds null is also rejected, because team is a
            // non-null property; the same holds for id below.
            val teamValue = bundle.getString("team")
                ?: throw IllegalArgumentException(
                    "Argument \"team\" is marked as non-null but was passed a null value.",
                )
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException(
                    "Required argument \"id\" is missing and does not have an android:defaultValue",
                )
            }
            val idValue = bundle.getString("id")
                ?: throw IllegalArgumentException(
                    "Argument \"id\" is marked as non-null but was passed a null value.",
                )
            // chan must exist as a key, but its stored value may be null, and a null is kept as
            // null.
            val hasChan = bundle.containsKey("chan")
            if (!hasChan) {
                throw IllegalArgumentException(
                    "Required argument \"chan\" is missing and does not have an android:defaultValue",
                )
            }
            val chanValue = bundle.getString("chan")
            if (!bundle.containsKey("modalId")) {
                throw IllegalArgumentException(
                    "Required argument \"modalId\" is missing and does not have an android:defaultValue",
                )
            }
            // modalId is read inside the constructor call; like chan, its value may be null.
            return VideoConferencingReadOnlyMBSFragmentArgs(
                team = teamValue,
                id = idValue,
                chan = chanValue,
                modalId = bundle.getString("modalId"),
            )
        }
    }
}
