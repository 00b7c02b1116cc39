package app.ui.sharedfiles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Shows one navigation item per tab, selected when it equals the current tab. Clicks pass that tab
 * to onSelect.
 */
internal class BottomNavigationContent(
    private val tabs: ArrayList<DetailTabItem>,
    private val selected: DetailTabItem,
    private val onSelect: (DetailTabItem) -> Unit
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(receiver: RowScope) {
        for (tab in tabs) {
            // Selection uses equals, so it depends on DetailTabItem's equality.
            val isSelected = tab == selected
            // A click lambda is remembered per tab and rebuilt only when onSelect or the tab
            // changes.
            val onClick = remember(onSelect, tab) { { onSelect(tab) } }
            with(receiver) {
                NavigationBarItem(
                    selected = isSelected,
                    onClick = onClick,
                    // The classes' composable invoke is called from a lambda: handed over as values,
                    // Compose would call them as functions of a Composer, which they are not.
                    icon = { TabIconContent(tab)() },
                    label = { TabContent(0, tab)() },
                    alwaysShowLabel = false,
                )
            }
        }
    }
}
