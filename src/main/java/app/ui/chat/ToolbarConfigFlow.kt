/*
 * Flow that maps each channel from the state flow to a toolbar config. The title is the channel
 * title and the subtitle is its description wrapped as a string resource. A null channel gives a
 * null title and subtitle, and a channel without a description gives a null subtitle.
 */
package app.ui.chat

import app.chat.ToolbarConfig
import fr.syvator.app.domain.entities.Chan
import display.chanTitle
import app.text.StringResource as str
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ToolbarConfigFlow(private val `$this_unsafeTransform$inlined`: StateFlow<Chan?>) :
    Flow<ToolbarConfig> {
    override suspend fun collect(collector: FlowCollector<ToolbarConfig>) {
        this.`$this_unsafeTransform$inlined`.collect(Collector(collector))
    }

    class Collector(private val `$this_unsafeFlow`: FlowCollector<ToolbarConfig>) :
        FlowCollector<Chan?> {
        /**
         * Each upstream value is forwarded as soon as it arrives, so the toolbar follows every
         * state change.
         */
        override suspend fun emit(value: Chan?) {
            this.`$this_unsafeFlow`.emit(
              ToolbarConfig(value?.let{ chanTitle(it) },
                value?.description?.let{str(text = it)}))
        }
    }
}
