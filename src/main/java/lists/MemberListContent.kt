package lists

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.team.flows.ItemLookupLambda
import app.team.flows.NullResultLambda
import app.team.flows.memberItemContent
import fr.syvator.app.ui.directory.membersteam.UiState

/**
 * The add-members list: one row per user the search found (a tap hands that user's slug to
 * [onSelect]), then a progress row while a search runs.
 */
class MemberListContent(
    private val state: UiState,
    private val onSelect: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val users = state.listOfUser
        scope.items(
            count = users.size,
            contentType = ItemLookupLambda(NullResultLambda, users),
            itemContent = memberItemContent(onSelect, users),
        )
        if (state.searchLoading) {
            scope.item {
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
