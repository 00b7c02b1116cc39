/*
 * Serializable navigation route with no arguments, a fixed hash code and the string form "Form".
 */
package app.forms2

import kotlinx.serialization.Serializable

@Serializable
object FormRoute  {
	override fun hashCode(): Int = -735357374

	override fun toString(): String = "Form"
}
