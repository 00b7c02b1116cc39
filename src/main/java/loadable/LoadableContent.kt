package loadable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import components.RefreshableBox

/**
 * A list that is pulled down to load again (DevicesScaffoldContent): [onRefresh] runs and the
 * indicator shows while [isRefreshing]. While the first load runs, with nothing in [dataSource] yet,
 * a progress indicator stands in the middle in place of [content].
 */
@Composable
fun LoadableContent(
    isRefreshing: Boolean,
    dataSource: List<*>,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit,
) {
    RefreshableBox(isRefreshing = isRefreshing, isRefreshEnabled = true, onRefresh = onRefresh) {
        if (isRefreshing && dataSource.isEmpty()) {
            Box(Modifier.fillMaxSize()) { CircularProgressIndicator(Modifier.align(Alignment.Center)) }
        } else {
            content()
        }
    }
}
