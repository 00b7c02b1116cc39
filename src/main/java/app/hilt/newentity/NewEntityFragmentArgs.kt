/*
 * Navigation arguments for the new entity screen: a required team and an entity that may be null.
 * They are read from a bundle and compared by value.
 */
package app.hilt.newentity

import android.os.Bundle
import androidx.navigation.NavArgs

class NewEntityFragmentArgs(
    val team: String,
    val entity: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewEntityFragmentArgs {
            bundle.classLoader = NewEntityFragmentArgs::class.java.classLoader
            val __team : String?
            if (bundle.containsKey("team")) {
                __team = bundle.getString("team")
                if (__team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            // The entity key must be present even though its value may be null. A missing key
            // throws, but a null value is accepted.
            val __entity : String?
            if (bundle.containsKey("entity")) {
                __entity = bundle.getString("entity")
            } else {
                throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
            }
            return NewEntityFragmentArgs(__team!!, __entity)
        }
    }

    override fun hashCode(): Int {
        var result = team.hashCode()
        // The hash is the team hash times 31 plus the entity hash, with a null entity counting as
        // 0. This matches equals, which compares both fields.
        result = 31 * result + (entity?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewEntityFragmentArgs) return false
        if (team != other.team) return false
        if (entity != other.entity) return false
        return true
    }

    override fun toString(): String {
        return "NewEntityFragmentArgs(team=" + team + ", entity=" +
            entity + ")"
    }
}
