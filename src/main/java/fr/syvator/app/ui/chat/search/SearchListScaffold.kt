/*
 * Wraps SearchListContent in a Surface painted with the theme's background colour. All seven
 * constructor values are passed through unchanged. The content object is rebuilt each time the
 * surface recomposes and keeps no state of its own; the query and the results live in the list
 * state it is given.
 */
package fr.syvator.app.ui.chat.search

import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.search.SearchMessageType
import app.ui.search.SearchListViewModel as SearchListState
import app.chat.AudioRecordStateCache as ChatActions
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

class SearchListScaffold(
    private val listState: SearchListState,
    private val messageType: SearchMessageType,
    private val filter: ChatMessageSearchFilter,
    private val enabled: Boolean,
    private val fragment: ChatSearchMessageFragment,
    private val actions: ChatActions,
    private val observationSessionState: androidx.compose.runtime.MutableState<ObservationSession?>,
) {

    @Composable
    operator fun invoke() {
        run {
            // Read from MaterialTheme during composition, so a theme change repaints the surface
            // when it recomposes.
            val containerColor = MaterialTheme.colorScheme.background
            Surface(color = containerColor) {
                    // The trailing () calls the holder's invoke, which draws the content inside
                    // the surface.
                    SearchListContent(
                        listState,
                        messageType,
                        filter,
                        enabled,
                        fragment,
                        actions,
                        observationSessionState,
                    )()
            }
        }
    }
}
