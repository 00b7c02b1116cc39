package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable

/**
 * A box whose content can be pulled down to refresh: [onRefresh] runs and the indicator shows
 * while [isRefreshing]. With [isRefreshEnabled] false the content sits in a plain box.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshableBox(
    isRefreshing: Boolean,
    isRefreshEnabled: Boolean,
    onRefresh: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    if (isRefreshEnabled) {
        PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh, content = content)
    } else {
        Box(content = content)
    }
}
