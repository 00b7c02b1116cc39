package app.form.pager

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Paddings2(
    val defaultPadding: Dp = 16.dp,
    val tinyPadding: Dp = 4.dp,
    val smallPadding: Dp = 8.dp,
    val largePadding: Dp = 24.dp,
) {
    /** The default paddings, for Java callers (ConstantSupplier kind 1), which can't use the defaults above. */
    constructor() : this(16.dp, 4.dp, 8.dp, 24.dp)

    /** The room that a list leaves under its last item, over its scaffold's padding: the default padding. */
    val bottom: Dp
        get() = defaultPadding

    /**
     * Reports the name Paddings, not Paddings2, in the output.
     */
    override fun toString(): String =
        "Paddings(defaultPadding=$defaultPadding, tinyPadding=$tinyPadding, smallPadding=$smallPadding, largePadding=$largePadding)"
}
