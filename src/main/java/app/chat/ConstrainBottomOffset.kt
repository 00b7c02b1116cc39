/*
 * Centers a view on an anchor, sizes it to the input button width and to offset in height, and
 * slides it up in proportion to state's progress.
 */
package app.chat

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBottomOffset(
    private val anchorRef: ConstrainedLayoutReference,
    private val offset: Float,
    private val state: BoolState,
) : Function1<ConstrainScope, kotlin.Unit> {
    override fun invoke(constrains: ConstrainScope) {
        constrains.centerTo(anchorRef)
        constrains.width = Dimension.value(Dp(ChatInputDimens.buttonSize))
        constrains.height = Dimension.value(Dp(offset))
        // At progress 1 the view moves up by offset minus half the button size. With offset 100
        // and buttonSize 40 that is -(100 - 20) = -80 dp, and at progress 0 it stays centered.
        constrains.translationY =
            Dp(
                state.progress.value *
                    -(offset - ChatInputDimens.buttonSize / 2),
            )
    }
}
