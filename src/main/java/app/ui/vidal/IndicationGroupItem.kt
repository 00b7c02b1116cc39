/*
 * Draws one indication group row on the home screen: a full-width Surface whose click runs a
 * remembered OpenIndicationAction and which holds the group's title content, with a divider after
 * every row but the last.
 */
package app.ui.vidal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.search.VidalIndicationGroupResponse
import fr.syvator.app.ui.vidal.IndicationGroupTitleContent
import fr.syvator.app.ui.vidal.OpenIndicationAction
import fr.syvator.app.ui.vidal.VidalHomeFragment

@Composable
fun LazyItemScope.IndicationGroupItem(
    groups: List<VidalIndicationGroupResponse>,
    fragment: VidalHomeFragment,
    viewState: VidalListUiState,
    index: Int,
) {
    // The last-row test counts against viewState.listOfIndicationGroup rather than groups, so both
    // must be the same list for the final row to lose its divider.
    val group = groups[index]
    Surface(
        onClick = remember(fragment, group) { OpenIndicationAction(fragment, group) },
        modifier = Modifier.fillMaxWidth(),
    ) {
        // IndicationGroupTitleContent is built for the group and then invoked as a composable
        // function.
        IndicationGroupTitleContent(group)()
    }
    // No divider below the last group
    if (index != viewState.listOfIndicationGroup.lastIndex) {
        HorizontalDivider()
    }
}
