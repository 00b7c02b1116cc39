package layout

import android.content.Context

/**
 * Resolve size to the screen pixel bounds. This is calculated as the largest of the screen's width
 * and height, in order to work with all layout orientations.
 */
public class ScreenSizeProvider(private val context: Context) : SizeResolver {
    public override suspend fun resolve(): Size {
        val metrics = context.resources.displayMetrics
        // The larger axis is used for both sides so the size fits either orientation, e.g.
        // 1080x2400 gives 2400x2400.
        val max = maxOf(metrics.widthPixels, metrics.heightPixels)
        // Px throws if the larger axis is not positive.
        val maxAxis = Dimension.Px(max)
        return Size(maxAxis, maxAxis)
    }

    override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is ScreenSizeProvider -> false
            context != other.context -> false
        else -> true
    }

    override fun hashCode(): Int = context.hashCode()

}
