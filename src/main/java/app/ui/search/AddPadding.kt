package app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * [padding] with [top] more at the top and [bottom] more at the bottom; a null side gets nothing
 * more. Start and end stay [padding]'s, read in the layout direction of whoever reads them.
 */
fun addPadding(padding: PaddingValues, top: Dp?, bottom: Dp?): PaddingValues =
    AddedPadding(padding, top ?: 0.dp, bottom ?: 0.dp)

/** Equal for equal parts, so a list given a new one with the same values keeps its layout. */
private data class AddedPadding(val padding: PaddingValues, val top: Dp, val bottom: Dp) : PaddingValues {
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp = padding.calculateLeftPadding(layoutDirection)

    override fun calculateTopPadding(): Dp = padding.calculateTopPadding() + top

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp = padding.calculateRightPadding(layoutDirection)

    override fun calculateBottomPadding(): Dp = padding.calculateBottomPadding() + bottom
}
