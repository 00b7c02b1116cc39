package app.chat

import k3.e_2
import q3.c_2
import q3.d_2
import q3.s_2

class ConstrainBottomOffset(
    private val anchorRef: d_2,
    private val offset: Float,
    private val state: BoolState,
) : Function1<c_2, kotlin.Unit> {
    override fun invoke(constrains: c_2) {
        constrains.a(anchorRef)
        constrains.d(s_2(e_2(ChatInputDimens.buttonSize), null))
        constrains.c(s_2(e_2(offset), null))
        // A negative shift that scales with progress. With offset 40 and buttonSize 24, progress 1
        // gives -(40 - 12) = -28.
        constrains.j.d(
            e_2(
                state.progress.value *
                    -(offset - ChatInputDimens.buttonSize / 2),
            ),
            c_2.k[9],
        )
    }
}
