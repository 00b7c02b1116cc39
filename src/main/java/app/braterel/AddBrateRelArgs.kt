/*
 * Holds the required team and entity navigation arguments plus a section, and rebuilds them from a
 * Bundle. fromBundle throws IllegalArgumentException when team or entity is absent or null, and
 * uses "assistant" for section only when its key is absent. equals, hashCode and toString all use
 * the three fields together.
 */
package app.braterel

import android.os.Bundle
import androidx.navigation.NavArgs

class AddBrateRelArgs(
    val team: String,
    val entity: String,
    val section: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddBrateRelArgs {
            // The class loader is set before any value is read, so the bundle unparcels with this
            // class's loader.
            bundle.setClassLoader(AddBrateRelArgs::class.java.classLoader)
            val team = if (bundle.containsKey("team")) {
                bundle.getString("team") ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            val entity = if (bundle.containsKey("entity")) {
                bundle.getString("entity") ?: throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
            // A section key that is present but holds null still throws. Only a missing key gives
            // the default.
            val section = if (bundle.containsKey("section")) {
                bundle.getString("section") ?: throw IllegalArgumentException("Argument \"section\" is marked as non-null but was passed a null value.")
            } else "assistant"
            return AddBrateRelArgs(team = team, entity = entity, section = section)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddBrateRelArgs) return false
        if (team != other.team) return false
        if (entity != other.entity) return false
        if (section != other.section) return false
        return true
    }

    override fun hashCode(): Int {
        // The usual 31-multiplier fold, hash = (team * 31 + entity) * 31 + section, so equal
        // arguments always hash equally.
        var result = team.hashCode()
        result = 31 * result + entity.hashCode()
        result = 31 * result + section.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddBrateRelArgs(team=$team, entity=$entity, section=$section)"
    }
}
