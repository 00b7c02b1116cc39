/*
 * Holds the required team and slug strings passed to a navigation destination, with value equality
 * over both and a factory that reads them from a Bundle.
 */
package app.chan.form

import android.os.Bundle
import androidx.navigation.NavArgs

class ChanJoinFragmentArgs(
	val team: String,
	val slug: String,
) : NavArgs {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ChanJoinFragmentArgs) return false

		if (team != other.team) return false
		if (slug != other.slug) return false

		return true
	}

	override fun hashCode(): Int {
		// Combines the fields as 31 * team.hashCode() + slug.hashCode(). This stays consistent
		// with equals, which compares the same two fields.
		var result = team.hashCode()
		result = 31 * result + slug.hashCode()
		return result
	}

	override fun toString(): String {
		return "ChanJoinFragmentArgs(" +
			"team=$team, " +
			"slug=$slug)"
	}

	companion object {

		@JvmStatic
		fun fromBundle(bundle: Bundle): ChanJoinFragmentArgs {

			// Team is read first, so a bundle missing both keys reports team. A key that is
			// present but holds null throws a different message than a key that is absent.
			val team: String
			// Presence of team is checked with the class loader set first, while slug uses a plain
			// containsKey.
			if (bundle.apply { classLoader = ChanJoinFragmentArgs::class.java.classLoader }.containsKey("team")) {
				team = bundle.getString("team")
					?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
			} else {
				throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
			}

			val slug: String
			if (bundle.containsKey("slug")) {
				slug = bundle.getString("slug")
					?: throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
			} else {
				throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
			}

			return ChanJoinFragmentArgs(team, slug)

		}
	}
}
