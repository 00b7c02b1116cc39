/*
 * Lays out a text field with an optional hint drawn over it, reserving the vertical padding of a
 * PaddingValues in the height. Measurement shrinks the incoming constraints by the top and bottom
 * padding, measures the two children by layout id, then sizes the layout to the taller child plus
 * both paddings and to the widest of the children and the max width. The four intrinsic queries
 * share two helpers that query both children through a passed block and combine the answers the
 * same way.
 */
package patient.survey

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset
import kotlin.math.roundToInt

/**
 * A [MeasurePolicy] that measures the child with layout id "TextField" and the optional child
 * with layout id "Hint", adding the vertical padding taken from [state] to the height.
 */
internal class TextFieldMeasurePolicy(val state: PaddingValues) : MeasurePolicy {

    /**
     * The measures the placement blocks read (LayoutBlockLambda): the leading piece goes at the
     * bottom padding's offset, as [measure] places the hint, and the trailing one that far below it.
     */
    val measureSpec: TextFieldMeasureSpec
        get() = TextFieldMeasureSpec(state.calculateBottomPadding())

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        val bottomPadding = state.calculateBottomPadding().roundToPx()
        val topPadding = state.calculateTopPadding().roundToPx()
        // Removes the top and bottom padding. For example, 8px each gives -16, so a bounded
        // maxHeight of 100 becomes 84 for the children.
        val vertical = -bottomPadding - topPadding

        // minHeight is dropped to 0 so the children may be shorter than the parent's minimum; that
        // minimum is reapplied when the final height is chosen.
        val infinityConstraints = constraints.offset(vertical = vertical).copy(minHeight = 0)

        // The hint may also be narrower than the minimum width, while the text field keeps it.
        val hintConstraints = infinityConstraints.copy(minWidth = 0)

        // A child with layout id TextField must exist, since first throws otherwise; a missing
        // Hint only counts as zero size.
        val textFieldPlaceable =
            measurables.first { it.layoutId == "TextField" }.measure(infinityConstraints)

        val hintPlaceable =
            measurables.find { it.layoutId == "Hint" }?.measure(hintConstraints)

        val contentHeight = listOf(
            textFieldPlaceable.height,
            hintPlaceable?.height ?: 0
        )
            .max()

        // The width never falls below constraints.maxWidth; for example, a 120px text field and an
        // 80px hint under a max width of 300 give 300.
        val contentWidth = listOf(
            textFieldPlaceable.width,
            hintPlaceable?.width ?: 0,
            constraints.maxWidth
        )
            .max()

        // height is large enough to contain the text field or the hint plus the vertical padding
        val calculatedHeight = contentHeight + state.calculateBottomPadding().toPx() + state.calculateTopPadding().toPx()

        // For example, a 40px text field, a 20px hint and 8px paddings give 56, unless minHeight
        // is larger.
        val height = maxOf(constraints.minHeight, calculatedHeight.roundToInt())

        // The text field sits at the top edge, and the hint is shifted down by the bottom padding,
        // not the top one.
        return layout(width = contentWidth, height = height, alignmentLines = emptyMap()) {
            hintPlaceable?.placeRelative(0, bottomPadding)
            textFieldPlaceable.placeRelative(0, 0)
        }
    }

    /**
     * Width intrinsics pass the given height straight to each child, and no padding is added to
     * widths.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return textFieldIntrinsicExtent(
            measurables = measurables,
            height = height,
            block = { measurable, i -> measurable.minIntrinsicWidth(i) }
        )
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return textFieldIntrinsicHeight(
            measurables = measurables,
            width = width,
            block = MinIntrinsicHeightLambda()
        )
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return textFieldIntrinsicHeight(
            measurables = measurables,
            width = width,
            block = { measurable, i -> measurable.maxIntrinsicHeight(i) }
        )
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return textFieldIntrinsicExtent(
            measurables = measurables,
            height = height,
            block = MaxIntrinsicWidthLambda()
        )
    }

    /**
     * Returns the larger child answer plus top and bottom padding; Constraints(0, 0, 0,
     * 0).minHeight is 0, so the outer maxOf only keeps the result non-negative.
     */
    private inline fun IntrinsicMeasureScope.textFieldIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int,
        block: (IntrinsicMeasurable, Int) -> Int
    ): Int {
        val textFieldHeight = measurables.first { (it.parentData as? LayoutIdParentData)?.layoutId == "TextField" }.let {
            block(it, width)
        }

        val hintHeight = measurables.find { (it.parentData as? LayoutIdParentData)?.layoutId == "Hint" }?.let {
            block(it, width)
        } ?: 0

        val estimatedDecorationHeight = state.calculateTopPadding().toPx()

        val height =
            maxOf(textFieldHeight, hintHeight) + state.calculateBottomPadding().toPx() + estimatedDecorationHeight

        return maxOf(Constraints(0, 0, 0, 0).minHeight, height.roundToInt())
    }

    /**
     * Constraints(0, 0, 0, 0).maxWidth is 0, so the result is the larger of the two children's
     * extents, or the text field's alone when there is no hint.
     */
    private inline fun textFieldIntrinsicExtent(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
        block: (IntrinsicMeasurable, Int) -> Int
    ): Int {
        val textFieldExtent = measurables.first { (it.parentData as? LayoutIdParentData)?.layoutId == "TextField" }.let {
            block(it, height)
        }

        val hintExtent = measurables.find { (it.parentData as? LayoutIdParentData)?.layoutId == "Hint" }?.let {
            block(it, height)
        } ?: 0

        return maxOf(maxOf(textFieldExtent, hintExtent), Constraints(0, 0, 0, 0).maxWidth)
    }
}
