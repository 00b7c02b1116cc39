package app.ui.sharedfiles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp

class ContentPaddingLambda(private val state: DetailTabItem) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(p0: PaddingValues, p1: Composer, p2: Int) {
        // When the caller gave no change info for the padding, it is compared here, with 4 meaning
        // changed and 2 meaning unchanged.
        val changedBits = if ((p2 and 0x06) == 0) {
            p2 or (if (p1.changed(p0)) 4 else 2)
        } else {
            p2
        }

        // Skip if nothing changed and composition can be skipped
        if ((changedBits and 0x13) == 0x12 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }

        val content = state.content
        val zero = 0.dp
        // Only the bottom inset is passed on. Top and side padding are zeroed.
        content.invoke(
            PaddingValues(zero, zero, zero, p0.calculateBottomPadding()),
            p1, 0
        )
    }
}
