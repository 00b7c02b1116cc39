package fr.syvator.app.ui.chan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chan.form.renderChanItem
import fr.syvator.app.domain.entities.Chan
import app.ui.search.ListItem
import timber.log.Timber

@Composable
internal fun ChanItemContent(fragment: ChanHomeFragment, item: ListItem) {
    // Items that are not ChanItem, or have no chan, render nothing and are only logged.
    val ingestItem = item as? ListItem.ChanItem
    val chan = ingestItem?.chan
    if (chan == null) {
        Timber.d("Misconfigured SearchList: Cannot cast item to SlDatasourceItem.ChanItem")
        return
    }

    // The slug argument is ignored and the captured chan is used instead. Keying on chan rebuilds
    // the callback when the item changes.
    val funptr = remember(fragment, chan) {
        { _: String ->
            fragment.InvokeList(chan)
        }
    }
    renderChanItem(chan, funptr)
}
