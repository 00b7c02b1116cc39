/*
 * Navigation directions that carry only an action id and an initially empty argument Bundle;
 * equality and hashing use the id alone.
 */
package app.nav.destinations

import android.os.Bundle

@PublishedApi
internal class ActionOnlyNavDirections(private val actionId: Int) : NavDirections {
	private val arguments: Bundle = Bundle()

	override fun getActionId(): Int {
		return actionId
	}

	override fun getArguments(): Bundle {
		return arguments
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// The classes must match exactly, so subclasses never compare equal, and the argument
		// Bundle is ignored.
		if (other == null || ActionOnlyNavDirections::class.java != other::class.java) return false

		val that = other as ActionOnlyNavDirections
		return actionId == that.actionId
	}

	override fun hashCode(): Int {
		return 31 + actionId
	}

	override fun toString(): String = buildString {
		append("ActionOnlyNavDirections(actionId=")
		append(actionId)
		append(')')
	}
}
