package fr.syvator.app.ui.chat.search

import app.prescription.home.toPaddingValues
import fr.syvator.app.R
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.SearchMessageType
import app.ui.search.SearchListState
import app.chat.ChatActions
import app.text.ResourceText
import app.search.SearchListScaffoldV2

/**
 * Body of the search screen: it picks the empty-state text and builds the title and row content
 * for the list scaffold.
 */
class SearchListContent(
    private val listState: SearchListState,
    private val messageType: SearchMessageType,
    private val filter: ChatMessageSearchFilter,
    private val enabled: Boolean,
    private val fragment: ChatSearchMessageFragment,
    private val actions: ChatActions,
    private val observationSessionState: androidx.compose.runtime.MutableState<ObservationSession>,
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val search = SearchListIdentifier.ChatMessageSearch
            val padding = 8f
            // Bottom padding follows the system insets so the list stays above them
            val bottomPadding = toPaddingValues(androidx.compose.foundation.layout.WindowInsetsHolder.Companion.current(composer).e, composer).b()
            // Start, top and end use a fixed padding of 8. Only the bottom value follows the
            // insets.
            val contentPadding = androidx.compose.foundation.layout.PaddingValues(padding, padding, padding, bottomPadding)
            val emptyListText = ResourceText(
                when {
                    messageType == SearchMessageType.Pin -> R.string.chat_search_message_empty_results_pin

                    filter.isDefault() -> R.string.chat_search_message_empty_results_filter

                    else -> R.string.chat_search_message_empty_results_default
                }
            )
            // The title and item content are built on every run of this body from the current
            // messageType, fragment, actions and observation state.
            val title = androidx.compose.runtime.internal.rememberComposableLambda(-35815701, SearchListTitleContent(messageType, fragment), composer)
            val itemContent = androidx.compose.runtime.internal.rememberComposableLambda(
                -1104654427,
                SearchMessageItemContent(actions, fragment, observationSessionState),
                composer,
            )
            SearchListScaffoldV2(
                listState,
                null,
                search,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                contentPadding,
                emptyListText,
                enabled,
                null,
                title,
                null,
                itemContent,
                composer,
                384,
                12607488,
                107514,
            )
        }
    }
}
