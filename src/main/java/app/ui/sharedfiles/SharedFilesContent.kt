/*
 * Draws a column with an optional top part and a navigation bar of tab buttons below it. The top
 * part appears only when the current tab is the files tab. It shows the total-size text on a
 * full-width surface, followed by a divider. The tab, sizes and context are fixed at construction,
 * so changed values need a new instance. Tab clicks go straight to the given callback.
 */
package app.ui.sharedfiles

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

class SharedFilesContent(
    private val currentTab: DetailTabItem,
    private val context: Context,
    private val totalSize: Long,
    private val totalMaxSize: Long,
    private val tabItems: ArrayList<DetailTabItem>,
    private val onTabSelected: (DetailTabItem) -> Unit
) {

    @Composable
    operator fun invoke() {
        Column {
            if (currentTab.type == DetailTabType.FILES) {
                // Uses the navigation bar's container color and elevation, so the surface matches
                // the bar beneath it.
                Surface(
                    modifier = Modifier.fillMaxWidth(1f)
                        .background(NavigationBarDefaults.containerColor, RectangleShape),
                    tonalElevation = NavigationBarDefaults.Elevation
                ) {
                    FileTotalSizeText(context, totalSize, totalMaxSize)()
                }
                HorizontalDivider()
            }
            NavigationBar(modifier = Modifier.fillMaxWidth(1f)) {
                BottomNavigation(
                    state = currentTab,
                    tabItems = tabItems,
                    onTabSelected = onTabSelected
                )
            }
        }
    }
}
