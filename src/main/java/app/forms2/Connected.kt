/*
 * Serializable singleton marker whose equals accepts any Connected instance, such as one produced
 * by deserialization, with a fixed hash and name.
 */
package app.forms2

import kotlinx.serialization.Serializable

@Serializable
object Connected {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Connected) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return -1222186933
    }

    override fun toString(): String {
        return "Connected"
    }

}
