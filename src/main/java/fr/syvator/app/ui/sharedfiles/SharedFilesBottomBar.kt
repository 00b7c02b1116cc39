package fr.syvator.app.ui.sharedfiles

import android.content.Context
import androidx.compose.runtime.Composable
import app.ui.sharedfiles.DetailTabItem
import app.ui.sharedfiles.SharedFilesContent

/**
 * The detail screen's bottom bar (FileProgressDialog's): [SharedFilesContent], a
 * strip with the share's total size over its maximum on the files tab, then the navigation bar with
 * one item per tab of [tabItems]; [onTabSelected] gets the tab clicked.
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
    SharedFilesContent(currentTab, context, totalSize, totalMaxSize, ArrayList(tabItems), onTabSelected)()
}
