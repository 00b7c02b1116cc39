/*
 * Wraps an input kind integer as a value, compared and hashed only by that integer.
 */
package app.input

@dl.a_2
class InputType(val type: Int) {

    override fun equals(other: Any?): Boolean {
        return other is InputType && type == other.type
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String {
        // Only 1 and 2 have names.
        return when (type) {
            1 -> "Touch"
            2 -> "Keyboard"
            else -> "Error"
        }
    }

}
