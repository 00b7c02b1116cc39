/*
 * Adds the chan list's rows to a lazy list, each click callback going straight to its row.
 */
package app.ui.patient

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import fr.syvator.app.domain.entities.Chan
import lists.loadStateItems

// Header, one row per chan, the loading/empty state and an optional footer
internal fun LazyListScope.chanListItems(
    state: ChanListState,
    onHeaderClick: () -> Unit,
    onChanClick: (Chan) -> Unit,
    onFooterClick: () -> Unit,
) {
    item { ChanListHeader(onClick = onHeaderClick) }
    val chans = state.chans
    // No key is given, so Compose identifies rows by position.
    items(chans) { chan ->
        ChanListItem(chan = chan, onClick = onChanClick)
    }
    // The emptiness flag comes from the chans shown here.
    loadStateItems(state.loadState, false, chans.isEmpty(), null) {}
    if (state.showFooter) {
        item { ChanListFooter(onClick = onFooterClick) }
    }
}
