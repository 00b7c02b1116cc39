package app.theme

import androidx.compose.ui.unit.Dp

/**
 * The paddings, spacing and minimum height of a list item.
 */
data class ListItems(
    val startPaddingDp: Dp,
    val topPaddingDp: Dp,
    val endPaddingDp: Dp,
    val bottomPaddingDp: Dp,
    val spaceBetweenDp: Dp,
    val minItemHeightDp: Dp,
)
