/*
 * Holds the four navigation arguments of the add-members screen and rebuilds them from a Bundle.
 * equals, hashCode and toString compare, hash and print all four fields. fromBundle requires every
 * key to be present: team, entity and args must also be non-null, but memberSlug may hold null.
 */
package app.team.flows

import android.os.Bundle
import androidx.navigation.NavArgs

public data class AddMembersTeamFragmentArgs(
    val team: String,
    val entity: String,
    val memberSlug: String?,
    val args: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of any other class is never equal.
        if (other == null || this::class != other::class) return false

        other as AddMembersTeamFragmentArgs

        if (this.team != other.team) return false
        if (this.entity != other.entity) return false
        if (this.memberSlug != other.memberSlug) return false
        if (this.args != other.args) return false

        return true
    }

    /**
     * Combines the field hashes in declaration order with multiplier 31. A null memberSlug adds 0,
     * so with hashes team=1, entity=2 and args=3 the result is ((1*31+2)*31+0)*31+3 = 31714.
     */
    override fun hashCode(): Int {
        var result = team.hashCode()
        result = 31 * result + entity.hashCode()
        result = 31 * result + (memberSlug?.hashCode() ?: 0)
        result = 31 * result + args.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddMembersTeamFragmentArgs(team=$team, entity=$entity, memberSlug=$memberSlug, args=$args)"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AddMembersTeamFragmentArgs {
            // Sets the class loader before any value is read, so the Bundle resolves its contents
            // with this class's loader.
            bundle.classLoader = AddMembersTeamFragmentArgs::class.java.classLoader
            val __team: String
            if (bundle.containsKey("team")) {
                __team = bundle.getString("team") ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            }
            val __entity: String
            if (bundle.containsKey("entity")) {
                __entity = bundle.getString("entity") ?: throw IllegalArgumentException("Argument \"entity\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
            }
            val __memberSlug: String?
            __memberSlug = if (bundle.containsKey("memberSlug")) {
                bundle.getString("memberSlug")
            } else {
                throw IllegalArgumentException("Required argument \"memberSlug\" is missing and does not have an android:defaultValue")
            }
            val __args: String
            if (bundle.containsKey("args")) {
                __args = bundle.getString("args") ?: throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            // Reached only after all four keys have been read without an exception.
            return AddMembersTeamFragmentArgs(__team, __entity, __memberSlug, __args)
        }
    }
}
