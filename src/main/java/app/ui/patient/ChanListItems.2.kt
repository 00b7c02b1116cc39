package app.ui.patient

import androidx.compose.runtime.Composable
import app.chan.form.ChanItem
import fr.syvator.app.domain.entities.Chan

class ChanListItems(
    val onChanClick: (Chan) -> Unit,
    val chans: List<Chan>,
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must be within chans; the list's own bounds check applies.
        val chan = chans[index]
        ChanItem(chan, onChanClick)
    }
}
