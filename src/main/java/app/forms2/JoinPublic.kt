/*
 * A serializable singleton marker whose string form is its name, equal only to JoinPublic, with a
 * fixed hash.
 */
package app.forms2

import kotlinx.serialization.Serializable

@Serializable
public object JoinPublic {

    override fun toString(): String {
        return "JoinPublic"
    }

    override fun hashCode(): Int {
        return -1317918927
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is JoinPublic) {
            return false
        }

        return true
    }
}
