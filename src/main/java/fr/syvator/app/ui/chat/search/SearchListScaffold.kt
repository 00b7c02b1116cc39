package fr.syvator.app.ui.chat.search

import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.search.SearchMessageType
import app.ui.search.SearchListState
import app.chat.ChatActions
import z0.f3_2
import z0.g3_2
import z0.yf_2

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
    private val observationSessionState: c1.p1_2<ObservationSession>,
) : (c1.k_2, Int) -> Unit {

    override fun invoke(composer: c1.k_2, changed: Int) {
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            // The colour is read through composer on every run, so the background follows the
            // value currently provided.
            val containerColor = (composer.m(g3_2.a_5) as f3_2).n
            yf_2.a(
                null,
                null,
                containerColor,
                0L,
                0.0f,
                0.0f,
                null,
                k1.b_2.b(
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
