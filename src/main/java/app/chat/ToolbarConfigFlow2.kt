/*
 * Turns a stream of nullable users into toolbar configurations, one per upstream value, by
 * wrapping the downstream collector in a mapping collector. The subtitle is always null, and the
 * certified flag comes from the user's isCertified through toBoolean.
 */
package app.chat

import app.account.team.toBoolean
import app.strings.StringFactory
import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ToolbarConfigFlow2(
    private val sourceFlow: Flow<FullUser?>
) : Flow<ToolbarConfig> {
    override suspend fun collect(collector: FlowCollector<ToolbarConfig>) {
        sourceFlow.collect(ToolbarConfigCollector(collector))
    }

    private class ToolbarConfigCollector(
        private val collector: FlowCollector<ToolbarConfig>
    ) : FlowCollector<FullUser?> {
        override suspend fun emit(value: FullUser?) {
            // The slug is used only when label is null, so an empty label still wins; a null user
            // gives a null title.
            val toolbarTitle = value?.label ?: value?.slug
            val text = toolbarTitle?.let { StringFactory.fromText(text = it) }
            val toolbarSubtitle = (value?.isCertified).toBoolean()
            collector.emit(
                ToolbarConfig(
                    title = text,
                    subtitle = null,
                    isCertified = toolbarSubtitle,
                )
            )
        }

    }
}
