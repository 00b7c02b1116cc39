package app.ui.patient

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chan.form.renderChanItem
import fr.syvator.app.domain.entities.Chan

// The rows of chanListItems, the same rows the chan selection sheet's ValidationContent draws:
// the create row on top, one chan row a conversation, the refresh button under them.

/** The conversations' header: their label and the create button, which calls [onClick]. */
@Composable
internal fun ChanListHeader(onClick: () -> Unit) {
    ConversationItemContent(onAddClick = onClick)
}

/** One conversation's row; a tap hands the chan itself to [onClick]. */
@Composable
internal fun ChanListItem(chan: Chan, onClick: (Chan) -> Unit) {
    renderChanItem(chan) { onClick(chan) }
}

/** The refresh button at the row's end, calling [onClick]. */
@Composable
internal fun ChanListFooter(onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        IconButton(onClick = onClick, content = ObservationIcons.refreshIconLambda)
    }
}
