/*
 * Resolves at once to the Size given at construction, and two providers are equal when their sizes
 * are equal.
 */
package layout

public class FixedSizeProvider(public val size: Size) : SizeResolver {
    public override suspend fun resolve(): Size = size

    override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is FixedSizeProvider -> false
            size != other.size -> false
        else -> true
    }

    override fun hashCode(): Int = size.hashCode()
}
