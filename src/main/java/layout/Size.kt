/*
 * Pairs a width and a height Dimension, with value equality and hashing over both axes.
 */
package layout

public class Size(public val width: Dimension, public val height: Dimension) {
    public companion object {
        /**
         * ZERO leaves both axes Undefined rather than at zero pixels, since Px cannot hold zero.
         */
        public val ZERO: Size = Size(Dimension.Undefined, Dimension.Undefined)
    }

    public override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is Size -> false
            width != other.width -> false
            height != other.height -> false
            else -> true
        }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String = "Size(width=$width, height=$height)"
}
