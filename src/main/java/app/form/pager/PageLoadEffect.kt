/*
 * Suspends while watching hasMoreState and calls requestMoreData for its first value and for each
 * change to true.
 */
package app.form.pager

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

suspend fun PageLoadEffect(
    hasMoreState: State<Boolean>,
    requestMoreData: () -> Unit
) {
    snapshotFlow { hasMoreState.value }.collect(PageLoadCollector(requestMoreData))
}
