package app.chat

import androidx.compose.ui.unit.Dp as e_2
import androidx.constraintlayout.compose.ConstrainScope as c_2
import androidx.constraintlayout.compose.ConstrainedLayoutReference as d_2
import androidx.constraintlayout.compose.Dimension as s_2

class ConstrainBottomOffset(
    private val anchorRef: d_2,
    private val offset: Float,
    private val state: BoolState,
) : Function1<c_2, kotlin.Unit> {
    override fun invoke(constrains: c_2) {
        constrains.centerTo(anchorRef)
        constrains.width = s_2.value(e_2(ChatInputDimens.buttonSize))
        constrains.height = s_2.value(e_2(offset))
        // A negative shift that scales with progress. With offset 40 and buttonSize 24, progress 1
        // gives -(40 - 12) = -28.
        constrains.translationY =
            e_2(
                state.progress.value *
                    -(offset - ChatInputDimens.buttonSize / 2),
            )
    }
}
