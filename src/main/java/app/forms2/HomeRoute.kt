/*
 * Serializable navigation route with no arguments, a fixed hash code and the string form "Home".
 */
package app.forms2

import kotlinx.serialization.Serializable

@Serializable
object HomeRoute  {
	override fun hashCode(): Int = -735297955

	override fun toString(): String = "Home"
}
