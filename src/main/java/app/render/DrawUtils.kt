// MultiParagraph's paragraph list and ParagraphInfo are internal to Compose UI text.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.render

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.graphics.drawscope.DrawStyle

object DrawUtils {

    const val DEFAULT_FLAGS = 0

    const val DEFAULT_MASK = 0


    /**
     * Stores val1's raw float bits in the upper 32 bits and val2's in the lower 32, so
     * packFloats(1f, 0f) gives 0x3F80000000000000.
     */
    fun packFloats(val1: Float, val2: Float): Long {
        // The mask stops a negative Int from val2, such as the bits of -1f, from sign-extending
        // over val1's half.
        return (val1.toRawBits().toLong() shl 32) or (val2.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    /**
     * Paints each paragraph in list order, stacking them vertically; on return the canvas stays
     * translated down by their summed heights, and an empty list draws and moves nothing.
     */
    fun drawChildren(parent: MultiParagraph, canvas: Canvas, transformation: Brush, parentAlpha: Float,
                     selectionDetails: Shadow?, drawFilter: androidx.compose.ui.text.style.TextDecoration?,
                     globalLayerUsages: DrawStyle) {
        val children = parent.paragraphInfoList
        for (i in 0 until children.size) {
            val immediateChild = children[i]
            immediateChild.paragraph.paint(canvas, transformation, parentAlpha, selectionDetails, drawFilter, globalLayerUsages)
            // Move down by the height of the child just drawn
            canvas.translate(0f, immediateChild.paragraph.height)
        }
    }

    @Composable
    fun isNightMode(): Boolean {
        val configuration = LocalConfiguration.current
        // Masking isolates the night bits, so both undefined and not-night modes yield false.
        return configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

}
