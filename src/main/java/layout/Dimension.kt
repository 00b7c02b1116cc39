/*
 * One axis of a size, either Undefined or a strictly positive pixel count; Px rejects zero and
 * negative values.
 */
package layout

public sealed class Dimension {
    public object Undefined : Dimension() {
        override fun toString(): String = "Dimension.Undefined"
    }

    public data class Px(public val pixels: Int) : Dimension() {
        init {
            require(pixels > 0) { "px must be > 0." }
        }

        override fun toString(): String = pixels.toString()
    }
}
