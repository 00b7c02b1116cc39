/*
 * Turns each Chan reaching this collector into a ToolbarConfig and forwards it to delegate within
 * the same emit call.
 */
package app.ui.chat

import app.chat.ToolbarConfig
import app.nav.destinations.ChanTitles
import app.text.DescriptionText
import fr.syvator.app.domain.entities.Chan
import kotlinx.coroutines.flow.FlowCollector

// Collecteur inline : transforme chaque Chan en ToolbarConfig au passage
class ToolbarConfigCollector(val delegate: FlowCollector<ToolbarConfig>) : FlowCollector<Chan?> {
    override suspend fun emit(value: Chan?) {
        delegate.emit(
            ToolbarConfig(
                title = value?.let {
                    ChanTitles.of(it)
                },
                subtitle = value?.description?.let {
                    DescriptionText.of(it)
                },
            )
        )
    }
}
