package fr.syvator.app.ui.sharedfiles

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
import app.ui.sharedfiles.BottomNavigationContent
import app.ui.sharedfiles.DetailTabItem
import app.ui.sharedfiles.DetailTabType
import app.ui.sharedfiles.FileTotalSizeText

/**
 * The detail screen's bottom bar (FileProgressDialog's): on the files tab, a strip with the share's
 * total size over its maximum, then the navigation bar with one item per tab of [tabItems];
 * [onTabSelected] gets the tab clicked.
 */
@Composable
internal fun SharedFilesBottomBar(
    currentTab: DetailTabItem,
    context: Context,
    totalSize: Long,
    totalMaxSize: Long,
    tabItems: List<DetailTabItem>,
    onTabSelected: (DetailTabItem) -> Unit,
) {
    Column {
        if (currentTab.type == DetailTabType.FILES) {
            // The strip takes the navigation bar's colour and elevation, so both read as one bar.
            Surface(
                modifier = Modifier.fillMaxWidth()
                    .background(NavigationBarDefaults.containerColor, RectangleShape),
                tonalElevation = NavigationBarDefaults.Elevation,
            ) {
                FileTotalSizeText(context, totalSize, totalMaxSize)()
            }
            HorizontalDivider()
        }
        NavigationBar(modifier = Modifier.fillMaxWidth()) {
            BottomNavigationContent(ArrayList(tabItems), currentTab, onTabSelected)(this)
        }
    }
}
