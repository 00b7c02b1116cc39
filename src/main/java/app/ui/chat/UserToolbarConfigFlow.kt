/*
 * Flow that maps each user emitted upstream to a toolbar config with no subtitle. Its title is the
 * user's label, wrapped as a string resource.
 */
package app.ui.chat

import app.chat.ToolbarConfig
import fr.syvator.app.domain.entities.FullUser
import app.text.StringResource as str
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserToolbarConfigFlow(private val `$this_unsafeTransform$inlined`: Flow<FullUser?>) :
    Flow<ToolbarConfig> {
    override suspend fun collect(collector: FlowCollector<ToolbarConfig>) {
        this.`$this_unsafeTransform$inlined`.collect(Collector(collector))
    }

    /**
     * Each collect wraps the downstream collector in a new Collector, and every upstream emit
     * causes exactly one downstream emit.
     */
    class Collector(private val `$this_unsafeFlow`: FlowCollector<ToolbarConfig>) :
        FlowCollector<FullUser?> {
        /**
         * A null user gives a null title. For example, a user with a null label and slug "x" gives
         * "x" as the title.
         */
        override suspend fun emit(value: FullUser?) {
            this.`$this_unsafeFlow`.emit(
              ToolbarConfig(
                // Falls back to the slug when the user has no label
                title = (value?.label ?: value?.slug)?.let {
                    str(text = it)
                },
                subtitle = null,
              ),
            )
        }
    }
}
