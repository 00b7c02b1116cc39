package app.ui.sharedfiles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The shared-files detail's navigation bar items (SharedFilesContent's bar): one item per tab of
 * [tabItems], the current [state] selected; a click hands its tab to [onTabSelected].
 */
@Composable
internal fun RowScope.BottomNavigation(
    state: DetailTabItem,
    tabItems: ArrayList<DetailTabItem>,
    onTabSelected: (DetailTabItem) -> Unit,
) {
    BottomNavigationContent(tabItems, state, onTabSelected)(this)
}
