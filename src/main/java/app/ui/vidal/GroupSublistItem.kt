/*
 * Draws one indication sub-group row: a full-width clickable Surface holding VidalIndicationItem,
 * followed by a divider after every group but the final one.
 */
package app.ui.vidal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse
import fr.syvator.app.ui.vidal.VidalIndicationFragment
import fr.syvator.app.ui.vidal.VidalIndicationItem
import fr.syvator.app.ui.vidal.VidalIndicationNavigator

@Composable
fun LazyItemScope.GroupSublistItem(
    groups: List<VidalIndicationGroupSublistResponse>,
    fragment: VidalIndicationFragment,
    state: VidalListState,
    index: Int,
) {
    // The last-row test reads state.groupDatasource, so groups must be that same list, as
    // VidalListContent passes it.
    val group = groups[index]
    // The click handler is remembered on fragment and group, so a new VidalIndicationNavigator is
    // built only when one of them changes.
    Surface(
        onClick = remember(fragment, group) { VidalIndicationNavigator(fragment, group) },
        modifier = Modifier.fillMaxWidth(),
    ) {
        VidalIndicationItem(group)
    }
    // No divider below the last group
    if (index != state.groupDatasource.lastIndex) {
        HorizontalDivider()
    }
}
