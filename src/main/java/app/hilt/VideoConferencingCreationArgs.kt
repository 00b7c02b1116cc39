/*
 * Navigation arguments with a required team, a teleconsultation flag and a nullable slug, rebuilt
 * from a Bundle by fromBundle. Equality and the hash cover all three values.
 */
package app.hilt

import android.os.Bundle
import androidx.navigation.NavArgs

class VideoConferencingCreationArgs(
    val team: String,
    val teleconsultation: Boolean,
    val vcSlug: String?
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoConferencingCreationArgs) return false
        if (team != other.team) return false
        if (teleconsultation != other.teleconsultation) return false
        if (vcSlug != other.vcSlug) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the three field hashes with a multiplier of 31, a null vcSlug adding 0, so
        // instances that equals treats as equal get equal hashes.
        var result = team.hashCode()
        result = 31 * result + teleconsultation.hashCode()
        result = 31 * result + (vcSlug?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoConferencingCreationFragmentArgs(team=$team, teleconsultation=$teleconsultation, vcSlug=$vcSlug)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoConferencingCreationArgs {
            // Keys are checked in the order team, teleconsultation, vcSlug, and the first missing
            // one throws IllegalArgumentException.
            bundle.setClassLoader(VideoConferencingCreationArgs::class.java.classLoader)
            val team: String?
            if (!bundle.containsKey("team")) {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            } else {
                team = bundle.getString("team")
                // A team key that is present but holds null also throws, since team is non-null.
                if (team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                }
                val teleconsultation: Boolean
                if (!bundle.containsKey("teleconsultation")) {
                    throw IllegalArgumentException("Required argument \"teleconsultation\" is missing and does not have an android:defaultValue")
                } else {
                    // The containsKey check above is what makes this flag required, since
                    // getBoolean alone would return false for a missing key.
                    teleconsultation = bundle.getBoolean("teleconsultation")
                    val vcSlug: String?
                    if (!bundle.containsKey("vcSlug")) {
                        throw IllegalArgumentException("Required argument \"vcSlug\" is missing and does not have an android:defaultValue")
                    } else {
                        // The vcSlug key must be present, but its value may be null and is kept as
                        // is.
                        vcSlug = bundle.getString("vcSlug")
                        return VideoConferencingCreationArgs(team, teleconsultation, vcSlug)
                    }
                }
            }
        }
    }
}
