/*
 * Item content for a lazy list of history entries: for each index it takes the matching entry and
 * draws it as a SharedFilesHistoryItem inside a full-width Surface.
 */
package app.ui.sharedfiles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesHistory

internal class SharedFilesHistoryListItems(
    private val histories: List<SharedFilesHistory>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside the list throws IndexOutOfBoundsException, so the item count given to
        // the lazy list must not exceed histories.size.
        val history = histories[index]
        Surface(
            modifier = Modifier.fillMaxWidth(),
            content = { SharedFilesHistoryItem(history)() }
        )
    }
}
