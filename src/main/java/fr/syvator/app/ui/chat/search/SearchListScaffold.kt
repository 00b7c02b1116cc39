package fr.syvator.app.ui.chat.search

import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.search.SearchMessageType
import app.ui.search.SearchListState
import app.chat.ChatActions
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SurfaceKt

/**
 * Outer surface of the search screen. It only chooses the container colour and passes every
 * constructor argument unchanged to SearchListContent.
 */
class SearchListScaffold(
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
            // The colour is read through composer on every run, so the background follows the
            // value currently provided.
            val containerColor = (composer.m(ColorSchemeKt.LocalColorScheme) as ColorScheme).n
            androidx.compose.material3.Surface(
                null,
                null,
                containerColor,
                0L,
                0.0f,
                0.0f,
                null,
                androidx.compose.runtime.internal.rememberComposableLambda(
                    -274960045,
                    SearchListContent(
                        listState,
                        messageType,
                        filter,
                        enabled,
                        fragment,
                        actions,
                        observationSessionState,
                    ),
                    composer,
                ),
                composer,
                12582912,
                123,
            )
        }
    }
}
