package fr.syvator.app.ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.ChanModuleState
import fr.syvator.app.domain.entities.ChanModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/*
 * The chat fragment's pieces under the names the chat's frame (ChatLoadableContent and
 * ChatScreenContainer) calls them by.
 */

/** The module tab beside the chat's. */
val ChanModuleState.hasTabs: Boolean
    get() = isChanModuleTabVisible

/** The chan not known yet. */
val ChanModuleState.isLoading: Boolean
    get() = isChanLoading

/** What the second tab shows: the chan's module. */
val ChanModuleState.details: ChanModule?
    get() = module

/** The fragment's navigation arguments. */
val ChatFragment.args: ChatFragmentArgs
    get() = navArgs

/** The chat itself (the first tab), its work run in [scope]; [modifier] is added to the content's own, if given. */
@Composable
fun ChatFragment.ChatContent(modifier: Modifier?, scope: CoroutineScope) =
    renderContent(modifier ?: Modifier, scope)

/** The chan's [module] (the second tab), following the view model's [requests] (its navigation effects). */
@Composable
fun ChatFragment.DetailsContent(module: ChanModule?, requests: Flow<Any?>) =
    renderChanModule(module, requests)
