/*
 * Holds the three navigation arguments of the member-details screen and rebuilds them from a
 * Bundle. equals, hashCode and toString compare, hash and print the fields. fromBundle throws
 * IllegalArgumentException when any key is missing or holds null, because all three are non-null.
 */
package app.team.flows

import android.os.Bundle
import androidx.navigation.NavArgs

public data class MembersTeamDetailsFragmentArgs(
    val team: String,
    val entity: String,
    val memberSlug: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of exactly this class can compare equal.
        if (other == null || this::class != other::class) return false

        other as MembersTeamDetailsFragmentArgs

        if (this.team != other.team) return false
        if (this.entity != other.entity) return false
        if (this.memberSlug != other.memberSlug) return false

        return true
    }

    /**
     * Field hashes are folded with multiplier 31. For example, hashes team=1, entity=2 and
     * memberSlug=3 give (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = team.hashCode()
        result = 31 * result + entity.hashCode()
        result = 31 * result + memberSlug.hashCode()
        return result
    }

    override fun toString(): String {
        return "MembersTeamDetailsFragmentArgs(team=$team, entity=$entity, memberSlug=$memberSlug)"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MembersTeamDetailsFragmentArgs {
            // The class loader is set before the reads so the Bundle resolves values with this
            // class's loader.
            bundle.classLoader = MembersTeamDetailsFragmentArgs::class.java.classLoader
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
            // Unlike the add-members arguments, memberSlug here must be present and non-null.
            val __memberSlug: String
            if (bundle.containsKey("memberSlug")) {
                __memberSlug = bundle.getString("memberSlug") ?: throw IllegalArgumentException("Argument \"memberSlug\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"memberSlug\" is missing and does not have an android:defaultValue")
            }
            return MembersTeamDetailsFragmentArgs(__team, __entity, __memberSlug)
        }
    }
}
