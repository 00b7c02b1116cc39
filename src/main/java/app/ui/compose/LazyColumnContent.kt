/*
 * Fills a lazy list with one header item followed by one row per module in the current state.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import fr.syvator.app.ui.chan.module.ChanModuleHomeViewModel
import fr.syvator.app.ui.chan.module.ChanModuleHomeFragment
import module.ChanModuleListHeader
import module.ChanModuleItemContent

fun LazyListScope.content(
    moduleState: State<ChanModuleHomeViewModel.State>,
    itemProvider:ChanModuleHomeFragment
) {
    item {
        ChanModuleListHeader()
    }
    // Keys come from each module's raw value, so they must be unique within the list; LazyColumn
    // throws on duplicate keys.
    items(
        items = moduleState.value.chanModules,
        key = { it.raw },
    ) { module ->
        ChanModuleItemContent(module, itemProvider)
    }
}
