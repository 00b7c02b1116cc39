/*
 * Carries the team and contact navigation arguments: fromBundle rebuilds them from a Bundle, and
 * equals, hashCode and toString all use the same two fields, so instances built from equal values
 * compare equal and hash alike.
 */
package app.contact

import android.os.Bundle
import androidx.navigation.NavArgs

class ContactAddFragmentArgs(val team: String, val contact: String?) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ContactAddFragmentArgs) {
            return false
        } else {
            val args = other
            // Equal only when both team and contact match; a null contact equals only another null
            // contact.
            return if (this.team != args.team) {
                false
            } else {
                if (contact == args.contact) true else false
            }
        }
    }

    override fun hashCode(): Int {
        // Example: a team hash of 2 with a null contact gives 2 * 31 + 0 = 62.
        val teamHash = this.team.hashCode() * 31
        val contact = this.contact
        return teamHash + (contact?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ContactAddFragmentArgs(team=" + this.team + ", contact=" + this.contact + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactAddFragmentArgs {
            // Set before any read, so values in the bundle load with this class's loader.
            bundle.setClassLoader(ContactAddFragmentArgs::class.java.classLoader)
            val team: String
            if (bundle.containsKey("team")) {
                team = bundle.getString("team")
                    ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }

            // The contact key must be present, but the value stored under it may be null.
            if (bundle.containsKey("contact")) {
                val contact = bundle.getString("contact")
                return ContactAddFragmentArgs(team, contact)
            } else {
                throw IllegalArgumentException("Required argument \"contact\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
