package app.ui.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import fr.syvator.app.ui.chat.details.InvitationListCallbacks

/**
 * The members list's last item while more pages follow: the button that asks for the next page
 * (ChatDetailsItem). Written in the compiled form of a `LazyItemScope.()` composable lambda, which
 * LazyListScope.item takes through composableLambdaInstance.
 */
class NextPageItemContent(private val callbacks: InvitationListCallbacks) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val item: @Composable () -> Unit = { with(ChatDetailsItem(callbacks)) { scope.Item() } }
        @Suppress("UNCHECKED_CAST")
        (item as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
