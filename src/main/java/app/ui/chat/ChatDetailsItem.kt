/*
 * Renders a lazy list item as a ClickButton whose click runs the callbacks' loadNextPage.
 */
package app.ui.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.search.ClickButton
import fr.syvator.app.ui.chat.details.InvitationListCallbacks

class ChatDetailsItem(private val details: InvitationListCallbacks) {

    @Composable
    fun LazyItemScope.Item() {
        ClickButton(onClick = details.loadNextPage)
    }
}
